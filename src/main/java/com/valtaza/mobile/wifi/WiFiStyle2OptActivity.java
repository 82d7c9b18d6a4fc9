/*
 * Runs a staged Wi-Fi optimisation screen. With a network it ticks off three steps 900 ms apart,
 * lifts the 56-frame cap on the Lottie animation, and reports the page through
 * BWFinishActivity.reload. Without a network it shows an error view and waits for either a
 * connectivity broadcast arriving while resumed or an onResume that finds a connection. isResume
 * and isNetworkError are shared by those two paths: whichever sees the connection first clears the
 * flag and starts loading, and the other then skips it. updateScore keeps a running score in
 * preferences, independent of the animation.
 */
package com.valtaza.mobile.wifi;

import com.valtaza.mobile.common.BWFinishActivity;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.sofo.ttclean.R;
import com.valtaza.mobile.common.Business;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.widget.WiFiErrorView;

import java.util.HashMap;

import kotlin.random.Random;

import unnamed.ActivityLauncher;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FinishAnimationListener;
import unnamed.MainAnimationListener;
import unnamed.NetworkUtils;
import unnamed.PrefsStore;
import unnamed.StatusBarUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewUtil;

public final class WiFiStyle2OptActivity extends BaseActivity {
    public static final WiFiStyle2OptStarter Companion = new WiFiStyle2OptStarter(null);

    /**
     * Index of the step the next handler message completes; it starts at 0 and stops advancing at
     * 2.
     */
    public int loadingIndex;
    /**
     * True between onResume and onPause; the connectivity receiver restarts loading only while it
     * is true.
     */
    public boolean isResume;
    /**
     * Set when initData finds no network. It is cleared by whichever of the receiver or onResume
     * restarts loading first, which stops the other from starting it a second time.
     */
    public boolean isNetworkError;

    public HashMap viewCache;

    public static final boolean access$isNetworkError$p(WiFiStyle2OptActivity activity) {
        return activity.isNetworkError;
    }

    /**
     * Writes the base class's referAction field from outside the class.
     */
    public static final void access$setReferAction$p(WiFiStyle2OptActivity activity, int referAction) {
        activity.referAction = referAction;
    }

    public static final void access$setResume$p(WiFiStyle2OptActivity activity, boolean isResume) {
        activity.isResume = isResume;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_wifi_style2_opt;
    }

    @Override
    public void initData() {
        // If connected at start, loading begins at once and no receiver is registered.
        if (NetworkUtils.isNetworkConnected()) {
            startLoadingAnimation();
            reportPageView();
            return;
        }
        ViewUtil.show((WiFiErrorView) _$_findCachedViewById(com.byteww.llqql.R.id.error_wifi_opt));
        isNetworkError = true;
        // The receiver is registered only in the offline case and listens for the
        // connectivity-change broadcast action.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context,
                                  Intent intent) {
                if (NetworkUtils.isNetworkConnected()) {
                    // Unregisters on the first connected broadcast even while paused. In that case
                    // isNetworkError stays true, so onResume performs the restart instead.
                    unregisterReceiver(this);
                    if (!isResume || !isNetworkError) {
                        return;
                    }
                    ViewUtil.hide((WiFiErrorView) _$_findCachedViewById(com.byteww.llqql.R.id.error_wifi_opt));
                    isNetworkError = false;
                    startLoadingAnimation();
                    reportPageView();
                }
            }
        }, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void initStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#FF3380F2"));
    }

    /**
     * Shows the title bar without a back button. The Lottie animation plays only up to frame 56
     * until playMainAnimation lifts the limit.
     */
    @Override
    public void initView() {
        ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.title_bar_wifi_style2_opt)).hideBackButton();
        ((LottieAnimationView) _$_findCachedViewById(com.byteww.llqql.R.id.lav_wifi_style2_opt)).setMaxFrame(56);
        ((LottieAnimationView) _$_findCachedViewById(com.byteww.llqql.R.id.lav_wifi_style2_opt)).playAnimation();
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getPageCode() {
        return 3320;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the receiver the screen is not visible, so a reconnect while paused defers to
        // onResume.
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Handles a connection that returned while paused, including after the receiver has
        // already unregistered itself.
        if (isNetworkError && NetworkUtils.isNetworkConnected()) {
            ViewUtil.hide((WiFiErrorView) _$_findCachedViewById(com.byteww.llqql.R.id.error_wifi_opt));
            isNetworkError = false;
            startLoadingAnimation();
            reportPageView();
        }
    }

    public final void reportPageView() {
        // Sends this page's code, the base class's transaction type and the WIFI_OPT_2 business
        // value.
        BWFinishActivity.reload(getPageCode(), getTransactionType(), Business.WIFI_OPT_2);
    }

    // Marks the three steps as done one after another, 900 ms apart.
    public final void startLoadingAnimation() {
        // Views are grouped by step, so index i pairs progress bar i with finish image i.
        final ProgressBar[] progressBarArr = {(ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_style2_opt_loading1), (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_style2_opt_loading2), (ProgressBar) _$_findCachedViewById(com.byteww.llqql.R.id.pb_wifi_style2_opt_loading3)};
        final ImageView[] imageViewArr = {(ImageView) _$_findCachedViewById(com.byteww.llqql.R.id.iv_wifi_style2_opt_finish1), (ImageView) _$_findCachedViewById(com.byteww.llqql.R.id.iv_wifi_style2_opt_finish2), (ImageView) _$_findCachedViewById(com.byteww.llqql.R.id.iv_wifi_style2_opt_finish3)};
        // The no-arg Handler binds to the calling thread's Looper, which is the main thread for
        // these lifecycle calls.
        new Handler() {
            @Override
            public void handleMessage(Message message) {
                Intrinsics.checkNotNullParameter(message, "msg");
                // Timeline: at 900 ms step 0 swaps its spinner for its image, at 1800 ms step 1
                // does the same, and at 2700 ms step 2 does, also calling playMainAnimation. No
                // message is sent after the last step.
                ViewUtil.show(imageViewArr[loadingIndex]);
                ViewUtil.hide(progressBarArr[loadingIndex]);
                if (loadingIndex == progressBarArr.length - 1) {
                    playMainAnimation();
                }
                if (loadingIndex < progressBarArr.length - 1) {
                    loadingIndex++;
                    sendEmptyMessageDelayed(0, 900);
                }
            }
        }.sendEmptyMessageDelayed(0, 900);
    }

    public final void playMainAnimation() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView)
                _$_findCachedViewById(com.byteww.llqql.R.id.lav_wifi_style2_opt);
        if (lottieAnimationView != null) {
            // Removing the frame cap and setting repeat count 0 lets the running animation play to
            // its end once, with MainAnimationListener attached for its callbacks.
            lottieAnimationView.setMaxProgress(1.0f);
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.addAnimatorListener(new MainAnimationListener(this));
        }
    }

    public final void playFinishAnimation() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView)
                _$_findCachedViewById(com.byteww.llqql.R.id.lav_wifi_style2_opt_finish);
        if (lottieAnimationView != null) {
            // The listener is attached before playAnimation so no early event is missed.
            lottieAnimationView.addAnimatorListener(new FinishAnimationListener(this));
            lottieAnimationView.playAnimation();
        }
    }

    // Raises the stored score by two, caps it at 99 and re-rolls values below 70.
    public final void updateScore() {
        // A fresh random 80–90 is the default when the key is absent.
        int score = PrefsStore.get("byteww_llqql_default").getInt("wifi_style2_current_score", RangesKt.random(new IntRange(80, 90), Random.Default));
        // For example, 65 becomes a random 80–90, 85 becomes 87, 97 becomes 99, and 98 or more
        // becomes 99, so a stored score never exceeds 99 after this runs.
        if (score < 70) {
            score = RangesKt.random(new IntRange(80, 90), Random.Default);
        } else if (score <= 97) {
            score += 2;
        } else {
            score = 99;
        }
        PrefsStore.get("byteww_llqql_default").putInt("wifi_style2_current_score", score);
    }

    public static final class WiFiStyle2OptStarter {
        public WiFiStyle2OptStarter() {
        }

        public final void start(Context context, int pageCode, int actionCode) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Unlike the result screen's starter, this one adds no extras and sends no analytics
            // event.
            context.startActivity(ActivityLauncher.createIntent(context, WiFiStyle2OptActivity.class, pageCode,
                    actionCode, 301));
        }

        public WiFiStyle2OptStarter(DefaultConstructorMarker marker) {
            this();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so ids missing from the layout are searched again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), found);
        return found;
    }
}
