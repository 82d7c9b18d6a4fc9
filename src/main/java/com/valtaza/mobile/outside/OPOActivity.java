package com.valtaza.mobile.outside;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sofo.ttclean.R;
import com.valtaza.mobile.widget.AdLoadingView;

import java.util.HashMap;

import unnamed.ADListener;
import unnamed.AdFlyweight;
import unnamed.OpoAdShowListener;
import unnamed.OpoFirstAdListener;
import unnamed.OutPageManager2;
import unnamed.StartInfo;

/**
 * Two-step ad page of pages 9861-9863 (slot 9245): the first ad over a loading view, then, once
 * it is closed or fails, the second; after that the page can be closed.
 */
public class OPOActivity extends OutAdPageActivity {
    public static final Companion Companion = new Companion();

    public boolean adShown;
    public HashMap<Integer, View> viewCache;

    public static final class OpoActivityHost {
        public final OPOActivity activity;

        public OpoActivityHost(OPOActivity activity) {
            this.activity = activity;
        }

        public OPOActivity getActivity() {
            return activity;
        }
    }

    /**
     * The second step's ad callbacks reach the page through this.
     */
    public static final class StepAdHost {
        public final OPOActivity activity;
        public final int step;

        public StepAdHost(OPOActivity activity, int step) {
            this.activity = activity;
            this.step = step;
        }
    }

    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_out_action).setVisibility(View.GONE);
        findViewById(R.id.iv_out_close).setVisibility(View.GONE);
        findViewById(R.id.iv_out_close).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        ((AdLoadingView) _$_findCachedViewById(R.id.loading_out_ad)).showLoading();
        loadStep(new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                adShown = true;
                adFlyweight.show(OPOActivity.this, findViewById(R.id.fl_out_ad), new OpoFirstAdListener(new OpoActivityHost(OPOActivity.this)));
            }

            @Override
            public void onADFailed() {
                navigateNext();
            }
        });
    }

    public void loadStep(ADListener listener) {
        if (OutPageManager2.instance.getAdSlotId(getPage()) == null) {
            listener.onADFailed();
        } else {
            OutPageManager2.instance.loadAdWithCallback(getPage(), listener);
        }
    }

    public void navigateNext() {
        if (isFinishing()) {
            return;
        }
        loadStep(new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                adShown = true;
                ViewGroup container = findViewById(R.id.fl_out_ad);
                container.removeAllViews();
                adFlyweight.show(OPOActivity.this, container, new OpoAdShowListener(new StepAdHost(OPOActivity.this, 2)));
            }

            @Override
            public void onADFailed() {
                onAdShowFinished();
            }
        });
    }

    public void onAdShowFinished() {
        ((AdLoadingView) _$_findCachedViewById(R.id.loading_out_ad)).hide();
        if (adShown) {
            findViewById(R.id.iv_out_close).setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    public static final class Companion {
        public void start(Context context, int page, StartInfo startInfo) {
            startPage(context, pageIntent(context, OPOActivity.class, page, startInfo));
        }
    }
}
