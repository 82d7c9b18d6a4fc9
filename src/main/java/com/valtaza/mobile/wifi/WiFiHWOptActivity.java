/*
 * Runs the Wi-Fi hardware optimisation screen: a staged loading sequence of five progress bars
 * that turn into finished marks one by one, while a progress animator runs. initData starts at
 * once when a network is connected. Otherwise it shows an error view and waits for connectivity,
 * either through a one-shot broadcast receiver or through onResume. Both recovery paths check and
 * clear networkError before starting, so the sequence and reportPageView each run once per
 * recovery. The resumed flag, kept by onPause and onResume, makes the receiver defer to onResume
 * when the page is not in the foreground. startFinishAnimation and playFinishAnimation drive the
 * closing animations through external listener classes.
 */
package com.valtaza.mobile.wifi;

import com.valtaza.mobile.common.BWFinishActivity;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;
import com.valtaza.common.utils.statusbar.ImmerseView;
import com.valtaza.mobile.common.Business;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;

import java.util.HashMap;

import unnamed.ActivityLauncher;
import unnamed.HWOptFadeOutListener;
import unnamed.HWOptFadeOutUpdateListener;
import unnamed.HWOptFinishAnimatorListener;
import unnamed.HWOptLoadingDoneRunnable;
import unnamed.NetworkUtils;
import unnamed.ProgressAnimatorListener;
import unnamed.StatusBarUtil;
import unnamed.ViewUtil;

/**
 * wifi硬件优化
 */
public final class WiFiHWOptActivity extends BaseActivity {

    /**
     * Single starter used by other pages, such as the speed test finish screen, to open this
     * activity.
     */
    public static final WiFiHWOptStarter Companion = new WiFiHWOptStarter(null);

    /**
     * Set while the error view is showing. Cleared just before a recovery starts the loading
     * sequence, which stops the second path from starting it again.
     */
    public boolean networkError;
    public boolean resumed;
    /**
     * Position in the five-stage sequence. Starts at 0 and is advanced only by the handler in
     * startLoadingAnimation.
     */
    public int loadingIndex;

    public HashMap viewCache;

    public static final boolean access$isNetworkError$p(WiFiHWOptActivity activity) {
        return activity.networkError;
    }

    /**
     * Writes the referAction field inherited from BaseActivity.
     */
    public static final void access$setReferAction$p(WiFiHWOptActivity activity, int referAction) {
        activity.referAction = referAction;
    }

    public static final void access$setResume$p(WiFiHWOptActivity activity, boolean resumed) {
        activity.resumed = resumed;
    }

    @Override
    public int getPageCode() {
        return 3330;
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.immersive(this);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wifi_hw_opt;
    }

    @Override
    public void initData() {
        if (NetworkUtils.isNetworkConnected()) {
            startLoadingAnimation();
            reportPageView();
        } else {
            ViewUtil.show(_$_findCachedViewById(R.id.error_wifi_hw_opt));
            networkError = true;

            // The receiver listens for the connectivity-change broadcast action and unregisters
            // itself on the first broadcast that finds a connection, even when it then returns
            // early.
            registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (NetworkUtils.isNetworkConnected()) {
                        unregisterReceiver(this);

                        // If the page is paused, nothing starts here. networkError stays true, so
                        // onResume performs the recovery instead.
                        if (!resumed || !networkError) {
                            return;
                        }

                        ViewUtil.hide(_$_findCachedViewById(R.id.error_wifi_hw_opt));
                        networkError = false;
                        startLoadingAnimation();
                        reportPageView();
                    }
                }
            }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        StatusBarUtil.fitImmerseView((ImmerseView) _$_findCachedViewById(R.id.immerse_wifi_hw_opt));
        ((CommonTitleBar) _$_findCachedViewById(R.id.title_bar_wifi_hw_opt)).initBackButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Covers connections that arrive while paused, or before any receiver broadcast.
        if (networkError && NetworkUtils.isNetworkConnected()) {
            ViewUtil.hide(_$_findCachedViewById(R.id.error_wifi_hw_opt));
            networkError = false;
            startLoadingAnimation();
            reportPageView();
        }
    }

    /**
     * Called once each time the loading sequence starts.
     */
    public final void reportPageView() {
        BWFinishActivity.reload(getPageCode(), getTransactionType(), Business.WIFI_HW_OPT);
    }

    public final void startLoadingAnimation() {
        ProgressBar[] pbArray = {(ProgressBar) _$_findCachedViewById(R.id.pb_wifi_hw_opt_loading1),
                (ProgressBar) _$_findCachedViewById(R.id.pb_wifi_hw_opt_loading2),
                (ProgressBar) _$_findCachedViewById(R.id.pb_wifi_hw_opt_loading3),
                (ProgressBar) _$_findCachedViewById(R.id.pb_wifi_hw_opt_loading4),
                (ProgressBar) _$_findCachedViewById(R.id.pb_wifi_hw_opt_loading5),
        };

        ImageView[] ivArray = {(ImageView) _$_findCachedViewById(R.id.iv_wifi_hw_opt_finish1),
                (ImageView) _$_findCachedViewById(R.id.iv_wifi_hw_opt_finish2),
                (ImageView) _$_findCachedViewById(R.id.iv_wifi_hw_opt_finish3),
                (ImageView) _$_findCachedViewById(R.id.iv_wifi_hw_opt_finish4),
                (ImageView) _$_findCachedViewById(R.id.iv_wifi_hw_opt_finish5),
        };

        // Each message reveals the finished mark at loadingIndex and hides its progress bar, then
        // schedules the next stage 750 ms later. Worked timing: stages complete at 750, 1500,
        // 2250, 3000 and 3750 ms. At index 4 no further message is sent, and
        // HWOptLoadingDoneRunnable is posted 500 ms later, at about 4250 ms.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                ViewUtil.show(ivArray[loadingIndex]);
                ViewUtil.hide(pbArray[loadingIndex]);

                // The last-stage check runs before the increment, so the done runnable is posted
                // only once, when the final stage is shown.
                if (loadingIndex == pbArray.length - 1) {
                    postDelayed(new HWOptLoadingDoneRunnable(WiFiHWOptActivity.this), 500L);
                }

                if (loadingIndex < pbArray.length - 1) {
                    loadingIndex++;
                    sendEmptyMessageDelayed(0, 750L);
                }
            }
        };

        handler.sendEmptyMessageDelayed(0, 750L);

        // Counts 0 to 1000 linearly over 4000 ms. ProgressAnimatorListener receives each value,
        // independently of the 750 ms stage handler.
        ValueAnimator va = ValueAnimator.ofInt(0, 1000);
        va.setDuration(4000L);
        va.setInterpolator(new LinearInterpolator());
        va.addUpdateListener(new ProgressAnimatorListener(this));
        va.start();
    }

    public final void startFinishAnimation() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView)
                _$_findCachedViewById(R.id.lav_wifi_hw_opt);
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "lav_wifi_hw_opt");
        // Repeat count 0 lets the looping loading animation stop after its current cycle.
        lottieAnimationView.setRepeatCount(0);

        // Runs a value from 1 to 0 over 500 ms. The update listener and the end listener are
        // external classes that take this activity.
        ValueAnimator anim = ValueAnimator.ofFloat(1.0f, 0.0f);
        anim.setDuration(500L);
        anim.addUpdateListener(new HWOptFadeOutUpdateListener(this));
        anim.addListener(new HWOptFadeOutListener(this));
        anim.start();
    }

    /**
     * Registers HWOptFinishAnimatorListener before starting playback. The animation view is looked
     * up through the cache.
     */
    public final void playFinishAnimation() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView)
                _$_findCachedViewById(R.id.lav_wifi_hw_opt_finish);
        if (lottieAnimationView != null) {
            lottieAnimationView.addAnimatorListener(new HWOptFinishAnimatorListener(this));

            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    public static final class WiFiHWOptStarter {

        public WiFiHWOptStarter() {
        }

        /**
         * ActivityLauncher builds the intent from the page code and refer action. Unlike the speed
         * test starter, no extras are added.
         */
        public final void start(Context context, int pageCode, int referAction) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent createIntent = ActivityLauncher.createIntent(context, WiFiHWOptActivity.class, pageCode, referAction, 301);
            context.startActivity(createIntent);
        }

        public WiFiHWOptStarter(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Empties the view cache when one exists, and does nothing before the first lookup.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * A null findViewById result is cached, but it reads back as null, so it is looked up again on
     * every call.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
