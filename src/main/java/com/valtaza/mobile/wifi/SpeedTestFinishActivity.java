/*
 * Shows the results screen after a speed test: the ping, download and upload strings arrive as
 * intent extras and fill three grid items. SpeedTestFinishStarter writes those extras and the
 * finish type, and initView reads them back under the same keys. initData requests three ads. Two
 * are shown in on-screen containers as they arrive, and the third is only kept in
 * afterAdFlyweight. onBackPressed uses that kept ad to decide whether a follow-up finish page is
 * opened. Views are looked up through a lazily created id-to-View cache held in viewCache.
 */
package com.valtaza.mobile.wifi;

import unnamed.AdListenerBase;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.common.AfterCommonFinishActivity;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.wifi.widget.SpeedGridItemView;

import java.util.HashMap;

import unnamed.ADListener;
import unnamed.ActivityLauncher;
import unnamed.AdFlyweight;
import unnamed.AdManager;
import unnamed.Analytics;
import unnamed.AdManager2;
import unnamed.StatusBarUtil;
import unnamed.ViewUtil;

/**
 * 测速完成
 */
public final class SpeedTestFinishActivity extends BaseActivity {

    /**
     * Single starter instance, so callers write SpeedTestFinishActivity.Companion.start(...)
     * without creating the activity themselves.
     */
    public static final SpeedTestFinishStarter Companion = new SpeedTestFinishStarter(null);
    /**
     * These key strings match the literals used in initView and SpeedTestFinishStarter.start.
     * Changing one side alone means initView finds no extra.
     */
    public static final String INTENT_KEY_DOWNLOAD = "intent_key_download";
    public static final String INTENT_KEY_FINISH_TYPE = "intent_key_finish_type";
    public static final String INTENT_KEY_PING = "intent_key_ping";
    public static final String INTENT_KEY_UPLOAD = "intent_key_upload";
    public static final int SPEED_FINISH_TYPE2 = 1002;
    public static final int SPEED_FINISH_TYPE1 = 1001;

    public AdFlyweight afterAdFlyweight;
    /**
     * SPEED_FINISH_TYPE2 hides the result card and shows the hardware-optimisation entry item. Any
     * other value, including this default, leaves the layout as inflated.
     */
    public int finishType = SPEED_FINISH_TYPE1;

    /**
     * Created on the first _$_findCachedViewById call and emptied by _$_clearFindViewByIdCache. It
     * maps Integer view ids to View.
     */
    public HashMap viewCache;

    /**
     * Static read access to afterAdFlyweight.
     */
    public static final AdFlyweight access$getAfterAdFlyweight$p(SpeedTestFinishActivity activity) {
        return activity.afterAdFlyweight;
    }

    @Override
    public int getPageCode() {
        // Passed as the source page code to the second ad load, to every page started from here
        // and to AfterCommonFinishActivity.
        return 3359;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.immersive(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_speed_test_finish;
    }

    @Override
    public void initData() {
        // Ad slot "3010". On success its container is made visible before the ad is shown in it,
        // and on failure the container is hidden, so an empty frame is never left visible.
        AdManager.getInstance().loadAd("3010", 3357, new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                ViewUtil.show(_$_findCachedViewById(R.id.fl_speed_test_finish_ad));
                SpeedTestFinishActivity activity = SpeedTestFinishActivity.this;
                FrameLayout adContainer = (FrameLayout) _$_findCachedViewById(R.id.fl_speed_test_finish_ad);
                Intrinsics.checkNotNullExpressionValue(adContainer, "fl_speed_test_finish_ad");
                adFlyweight.show(activity, adContainer, new AdListenerBase() { });
            }

            @Override
            public void onADFailed() {
                ViewUtil.hide(_$_findCachedViewById(R.id.fl_speed_test_finish_ad));
            }
        });

        // Ad slot "3023" is loaded through the index/priority variant with index 0 and priority
        // 28, and is shown in the card container with the same show/hide handling as the frame ad.
        AdManager.getInstance().loadAdAtIndexWithPriority("3023", getPageCode(), 0, 28, new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                ViewUtil.show(_$_findCachedViewById(R.id.card_speed_test_finish_ad));
                SpeedTestFinishActivity activity = SpeedTestFinishActivity.this;
                CardView adContainer = (CardView) _$_findCachedViewById(R.id.card_speed_test_finish_ad);
                Intrinsics.checkNotNullExpressionValue(adContainer, "card_speed_test_finish_ad");
                adFlyweight.show(activity, adContainer, new AdListenerBase() { });
            }

            @Override
            public void onADFailed() {
                ViewUtil.hide(_$_findCachedViewById(R.id.card_speed_test_finish_ad));
            }
        });

        // Ad slot "3030" is not shown here. Success only stores the ad for onBackPressed, and
        // failure leaves afterAdFlyweight null, which means no follow-up page is opened.
        AdManager.getInstance().loadAd("3030", 3358, new ADListener() {
            @Override
            public void onADFallOut(AdFlyweight adFlyweight) {
                Intrinsics.checkNotNullParameter(adFlyweight, "adFlyweight");
                SpeedTestFinishActivity.this.afterAdFlyweight = adFlyweight;
            }

            @Override
            public void onADFailed() {
            }
        });
    }

    @Override
    public void initListener() {
        ((TextView) _$_findCachedViewById(R.id.tv_speed_test_finish_retest)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpeedTestFinishActivity activity = SpeedTestFinishActivity.this;
                SpeedTestActivity.Companion.start4(activity, activity.getPageCode(), 3352);
                SpeedTestFinishActivity.this.finish();
            }
        });

        // Registers click code 3350 for the retest button. The optimise button below uses 3352.
        AdManager2.getInstance().trackClick((TextView) _$_findCachedViewById(R.id.tv_speed_test_finish_retest), 3350);

        ((TextView) _$_findCachedViewById(R.id.btn_speed_test_finsh_opt)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpeedTestFinishActivity activity = SpeedTestFinishActivity.this;
                // Opens WiFiStyle2OptActivity and finishes this page, the same way retest does.
                WiFiStyle2OptActivity.Companion.start(activity, activity.getPageCode(), 3352);
                SpeedTestFinishActivity.this.finish();
            }
        });

        AdManager2.getInstance().trackClick((TextView) _$_findCachedViewById(R.id.btn_speed_test_finsh_opt), 3352);
    }

    @Override
    public void initView() {
        StatusBarUtil.fitImmerseView((ImmerseView) _$_findCachedViewById(R.id.immerse_speed_test_finish));
        ((CommonTitleBar) _$_findCachedViewById(R.id.title_bar_speed_test_finish)).initBackButton();

        // Missing extra falls back to SPEED_FINISH_TYPE1. For example, an intent carrying 1002
        // hides card_speed_test_finish and shows the entry item.
        int intExtra = getIntent().getIntExtra("intent_key_finish_type", SPEED_FINISH_TYPE1);
        finishType = intExtra;
        if (intExtra == SPEED_FINISH_TYPE2) {
            ViewUtil.hide(_$_findCachedViewById(R.id.card_speed_test_finish));
            // The entry item is configured and wired below whatever the finish type is. Only its
            // visibility depends on type 2.
            ViewUtil.show((WiFiEnterItemView) _$_findCachedViewById(R.id.witv_speed_test_finish));
        }

        ((WiFiEnterItemView)
                _$_findCachedViewById(R.id.witv_speed_test_finish)).setIconRes(R.drawable.ic_wifi_item_hw);
        ((WiFiEnterItemView)
                _$_findCachedViewById(R.id.witv_speed_test_finish)).setTitleRes(R.string.wifi_main_enter_hw_title);
        ((WiFiEnterItemView)
                _$_findCachedViewById(R.id.witv_speed_test_finish)).setDescRes(R.string.wifi_main_enter_hw_desc);
        ((WiFiEnterItemView)
                _$_findCachedViewById(R.id.witv_speed_test_finish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SpeedTestFinishActivity activity = SpeedTestFinishActivity.this;
                WiFiHWOptActivity.Companion.start(activity, activity.getPageCode(), 3351);
            }
        });

        AdManager2.getInstance().trackClick((WiFiEnterItemView) _$_findCachedViewById(R.id.witv_speed_test_finish), 3351);

        // All three extras must be present. The not-null checks below throw if an intent was built
        // without them, and SpeedTestFinishStarter.start always puts them.
        String pingStr = getIntent().getStringExtra("intent_key_ping");
        String downloadStr = getIntent().getStringExtra("intent_key_download");
        String uploadStr = getIntent().getStringExtra("intent_key_upload");

        ((SpeedGridItemView) _$_findCachedViewById(R.id.sgv_speed_test_finish1)).setTitle("网络延时");
        SpeedGridItemView sgv1 = (SpeedGridItemView) _$_findCachedViewById(R.id.sgv_speed_test_finish1);
        Intrinsics.checkNotNullExpressionValue(pingStr, "pingStr");
        sgv1.setDesc(pingStr);

        ((SpeedGridItemView) _$_findCachedViewById(R.id.sgv_speed_test_finish2)).setTitle("下载速度");
        SpeedGridItemView sgv2 = (SpeedGridItemView) _$_findCachedViewById(R.id.sgv_speed_test_finish2);
        Intrinsics.checkNotNullExpressionValue(downloadStr, "downloadStr");
        sgv2.setDesc(downloadStr);

        ((SpeedGridItemView) _$_findCachedViewById(R.id.sgv_speed_test_finish3)).setTitle("上传速度");
        SpeedGridItemView sgv3 = (SpeedGridItemView) _$_findCachedViewById(R.id.sgv_speed_test_finish3);
        Intrinsics.checkNotNullExpressionValue(uploadStr, "uploadStr");
        sgv3.setDesc(uploadStr);
    }

    /**
     * super.onBackPressed runs first, and afterwards the follow-up page opens only when an ad was
     * kept and reports state 2. Any other state, or no ad, opens nothing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdFlyweight adFlyweight = afterAdFlyweight;
        if (adFlyweight != null && adFlyweight.getState() == 2) {
            AfterCommonFinishActivity.start(this, 3358, getPageCode(), 8899, getTransactionType());
        }
    }

    /**
     * Builds the launch intent for this activity, starts it and sends an analytics event.
     */
    public static final class SpeedTestFinishStarter {

        public SpeedTestFinishStarter() {
        }

        public final void start(Context context, String ping, String downloadSpeed, String uploadSpeed, int finishType, int pageCode, int referAction) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(ping, "ping");
            Intrinsics.checkNotNullParameter(downloadSpeed, "downloadSpeed");
            Intrinsics.checkNotNullParameter(uploadSpeed, "uploadSpeed");

            // ActivityLauncher creates the base intent from the page code and refer action. The
            // result extras are added on top under the keys initView reads.
            Intent createIntent = ActivityLauncher.createIntent(context, SpeedTestFinishActivity.class, pageCode, referAction, 301);
            createIntent.putExtra("intent_key_finish_type", finishType);
            createIntent.putExtra("intent_key_ping", ping);
            createIntent.putExtra("intent_key_download", downloadSpeed);
            createIntent.putExtra("intent_key_upload", uploadSpeed);
            context.startActivity(createIntent);

            // Event 22 with code 3350 is sent after startActivity returns.
            Analytics.event(22, 3350).send();
        }

        /**
         * Marker-taking overload used only to create Companion. It delegates to the no-argument
         * constructor.
         */
        public SpeedTestFinishStarter(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Does nothing before the first lookup, while viewCache is still null.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks the id up in viewCache and falls back to findViewById, storing the result. A null
     * result is stored too, but it reads back as null, so that id is searched again on the next
     * call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(Integer.valueOf(viewId), view);
        }
        return view;
    }
}
