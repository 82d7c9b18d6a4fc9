package com.valtaza.mobile.outside;

import android.view.View;
import android.view.ViewGroup;

import com.sofo.ttclean.R;

import unnamed.ADListener;
import unnamed.AdError2;
import unnamed.AdFlyweight;
import unnamed.AdListenerBase;
import unnamed.OutPageManager2;

/**
 * An out page that shows its page's ad slot (OutPageManager2.getAdSlotId).
 */
public abstract class OutAdPageActivity extends OutBaseActivity {

    @Override
    public int layoutId() {
        return R.layout.activity_out_page;
    }

    /**
     * For pages that are only their ad: the ad fills the page and the close entry closes it.
     */
    public void showAdOnly() {
        findViewById(R.id.btn_out_action).setVisibility(View.GONE);
        findViewById(R.id.iv_out_close).setOnClickListener(v -> finish());
        loadPageAd(findViewById(R.id.fl_out_ad), true);
    }

    /**
     * Shows the ad in container; closing the ad closes the page. Without an ad the page closes
     * when it is only the ad, else it goes on without it.
     */
    public void loadPageAd(final ViewGroup container, final boolean onlyAd) {
        if (OutPageManager2.instance.getAdSlotId(getPage()) == null) {
            if (onlyAd) {
                finish();
            }
            return;
        }
        OutPageManager2.instance.loadAdWithCallback(getPage(), new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                if (isFinishing()) {
                    return;
                }
                adFlyweight.show(OutAdPageActivity.this, container, new AdListenerBase() {
                    @Override
                    public void onAdFlyweightClose() {
                        finish();
                    }

                    @Override
                    public void onAdFlyweightShowFailure(AdError2 adError) {
                        if (onlyAd) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onADFailed() {
                if (onlyAd) {
                    finish();
                }
            }
        });
    }
}
