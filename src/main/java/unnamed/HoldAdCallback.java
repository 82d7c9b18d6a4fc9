/*
 * Callback for the main screen's persistent ad. Each show updates a per-day show count and the
 * last show time in preferences, and a close destroys and clears the held ad. The static accessors
 * expose the held ad, the handler and the active flag to other classes.
 */
package unnamed;

import android.os.Handler;

import com.valtaza.mobile.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 主页常驻广告回调
 */
public final class HoldAdCallback implements AdFlyweightCallback {

    public final MainActivity activity;
    public AdFlyweight adHolder;
    public final Handler handler;
    public boolean active;

    static {
        new HoldAdCompanion(null);
    }

    public HoldAdCallback(MainActivity mainActivity) {
        Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
        activity = mainActivity;
        this.handler = new Handler(new HoldAdHandlerCallback(this));
        this.active = true;
    }

    public static final AdFlyweight getAdHolder(HoldAdCallback callback) {
        return callback.adHolder;
    }

    public static final Handler getHandler(HoldAdCallback callback) {
        return callback.handler;
    }

    public static final boolean isActive(HoldAdCallback callback) {
        return callback.active;
    }

    public static final void setAdHolder(HoldAdCallback callback, AdFlyweight adHolder) {
        callback.adHolder = adHolder;
    }

    public final MainActivity getActivity() {
        return this.activity;
    }

    @Override
    public void onAdFlyweightShowFailure(AdError2 adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
    }

    @Override
    public void onAdFlyweightShow() {
        int showTimes = PrefsStore.get("byteww_llqql_ad").getInt("main_hold_ad_show_times", 0);
        long lastShowTime = PrefsStore.get("byteww_llqql_ad").getLong("main_hold_ad_last_show_time", 0L);
        long ctimeMillis = System.currentTimeMillis();
        // A show on the same day as the last one increments the count; otherwise the count
        // restarts at 1. For example, a count of 2 with an earlier show today becomes 3, and the
        // stored default of 0 always starts at 1.
        if (TimeUtil.getDayStart(lastShowTime) >= TimeUtil.getDayStart(ctimeMillis)) {
            PrefsStore.get("byteww_llqql_ad").putInt("main_hold_ad_show_times", ++showTimes);
        } else {
            PrefsStore.get("byteww_llqql_ad").putInt("main_hold_ad_show_times", 1);
        }
        PrefsStore.get("byteww_llqql_ad").putLong("main_hold_ad_last_show_time", ctimeMillis);
    }

    @Override
    public void onAdFlyweightClick() {
    }

    @Override
    public void onAdFlyweightClose() {
        destroyAd();
    }

    /**
     * Releases the ad and drops the reference, so a second call does nothing.
     */
    public final void destroyAd() {
        AdFlyweight adHolder = this.adHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }

        this.adHolder = (AdFlyweight) null;
    }
}
