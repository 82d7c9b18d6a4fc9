/*
 * Base for one ad that is loaded, shown in an Activity, and reports each step to registered
 * callbacks and to an optional tracker. A subclass calls startLoad, then ends the load through
 * onLoadSuccess or onLoadFailure (or reportLoadError). show registers a display listener and
 * observes the Activity lifecycle, after which platform events arrive through reportShow,
 * reportClick, reportClose and onShowFailure. The integer state moves to 1 on load start, 2 on
 * load success, 3 on show, 4 once shown, 5 on any failure and 6 on destroy. Load callbacks are
 * notified once and then dropped, while display listeners are cleared only when the Activity is
 * destroyed while state is still 3.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight;

import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.valtaza.mobile.library.base.BaseActivity;

import java.util.LinkedHashSet;
import java.util.Set;

import unnamed.AdConfig;
import unnamed.AdError2;
import unnamed.AdFlyweight;
import unnamed.AdFlyweightCallback;
import unnamed.AdInfo;
import unnamed.AdTracker;
import unnamed.FlyweightLoadCallback;
import unnamed.Logger;

public abstract class AbsAdFlyweight implements AdFlyweight, LifecycleObserver {
    public int state;
    /**
     * Uses elapsedRealtime, so the time counts from boot and is not affected by changes to the
     * wall clock; every duration in this class subtracts two such readings.
     */
    public final long createTime;//创建时间，所有广告进来都会创建这个对象
    public final AdInfo adInfo;//广告具体信息
    public AdTracker trackAttach;

    public long loadStartTime;//开始加载的时间
    /**
     * Serves as the start point for the display latency computed in onShowSuccess.
     */
    public long loadEndTime;//加载完成时间（也是广告展示的开始时间）
    public long showTime;//广告展示时间

    /**
     * Insertion-ordered sets, so callbacks fire in the order they were added and a callback added
     * twice is notified only once.
     */
    public final Set<FlyweightLoadCallback> loadCallbacks = new LinkedHashSet<>();
    public final Set<AdFlyweightCallback> listeners = new LinkedHashSet<>();

    public AbsAdFlyweight(AdInfo adInfo) {
        this.adInfo = adInfo;
        this.createTime = SystemClock.elapsedRealtime();
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int getAdType() {
        return adInfo.getModelId();
    }

    @CallSuper
    @Override
    public void startLoad() {
        state = 1;
        Logger.tag("ad_troop_tag").warn("\u5e7f\u544a\u5f00\u59cb\u52a0\u8f7d,hash:" + hashCode());
        loadStartTime = SystemClock.elapsedRealtime();
        // The tracker's reportShow is sent at load start, which is separate from this class's own
        // reportShow that fires on actual display.
        if (trackAttach != null)
            trackAttach.reportShow();
    }

    public final void onLoadSuccess() {
        state = 2;
        loadEndTime = SystemClock.elapsedRealtime();
        // The logged and tracked load time is end minus start, for example 1350 − 1000 = 350 ms.
        Logger.tag("ad_troop_tag").warn("\u5e7f\u544a\u52a0\u8f7d\u6210\u529f,hash:" + hashCode() + ",\u52a0\u8f7d\u8017\u65f6\uff1a" + (loadEndTime - loadStartTime) + "ms");
        for (FlyweightLoadCallback loadCallback : loadCallbacks) {
            loadCallback.onFlyweightLoadSuccess();
        }
        // Clearing after notifying means a later success or failure for the same object does not
        // notify the same load callbacks again.
        loadCallbacks.clear();
        if (trackAttach != null) {
            trackAttach.reportSuccess(loadEndTime - loadStartTime);
        }
    }

    public final void onLoadFailure(@NonNull AdError2 adError) {
        Logger.tag("ad_troop_tag").wtf("\u5e7f\u544a\u52a0\u8f7d\u5931\u8d25,hash:" + hashCode() + "\uff0c" + adError.toString());
        state = 5;
        for (FlyweightLoadCallback loadCallback : loadCallbacks) {
            loadCallback.onFlyweightLoadFailure(adError);
        }
        loadCallbacks.clear();
        if (trackAttach != null) {
            trackAttach.reportRequestFailure(adError);
        }
    }

    @CallSuper
    @Override
    public void show(BaseActivity activity, ViewGroup parentView, AdFlyweightCallback callback) {
        state = 3;
        if (callback != null)
            listeners.add(callback);
        //顶层页面声明周期更新
        activity.getLifecycle().addObserver(this);

        //广告bindPage
        if (trackAttach != null) {
            trackAttach.bindPage(activity);
        }

        Logger.tag("ad_troop_tag").warn("\u5e7f\u544a\u5f00\u59cb\u5c55\u793a,hash:" + hashCode());
    }

    public final void onShowSuccess(Integer platformId, String platformAdId, String price) {
        state = 4;
        // Display latency is measured from load completion, so with loadEndTime 5000 and showTime
        // 5200 the tracker receives 200 ms.
        showTime = SystemClock.elapsedRealtime();
        Logger.tag("ad_troop_tag").warn("\u5e7f\u544a\u5c55\u793a\u6210\u529f,hash:" + hashCode() + ",\u8017\u65f6\uff1a" + (showTime - loadEndTime) + "ms"
                + ", platformId:" + platformId + ", platformAdId:" + platformAdId + ",price:" + price);

        // Display listeners are not cleared here, so the same listeners also receive later click,
        // close or failure events.
        for (AdFlyweightCallback listener : listeners) {
            listener.onAdFlyweightShow();
        }
        if (trackAttach != null)
            trackAttach.reportFillSuccess(platformId, platformAdId, price, showTime - loadEndTime);
    }

    public final void onShowFailure(@NonNull AdError2 adError) {
        // A display failure uses the same state 5 as a load failure, but it notifies the display
        // listeners rather than the load callbacks.
        state = 5;
        for (AdFlyweightCallback listener : listeners) {
            listener.onAdFlyweightShowFailure(adError);
        }

        if (trackAttach != null) {
            trackAttach.reportRenderFailure(adError);
        }
    }

    public final void onClick(Integer platformId, String platformAdId, String price) {
        Logger.tag("ad_troop_tag").warn("\u5e7f\u544a\u70b9\u51fb,hash:" + hashCode() + "\uff0c\u5f53\u524d\u72b6\u6001:" + state);
        for (AdFlyweightCallback listener : listeners) {
            listener.onAdFlyweightClick();
        }
        if (trackAttach != null) {
            // A click is sent to the tracker as a fill-surplus report carrying the same platform
            // id, ad id and price as a show.
            trackAttach.reportFillSurplus(platformId, platformAdId, price);
        }
    }

    public final void reportClose() {
        long closeTime = SystemClock.elapsedRealtime();
        // If the ad was never shown, showTime is still 0, so the logged duration equals the time
        // since boot.
        Logger.tag("ad_troop_tag").warn("\u5e7f\u544a\u5173\u95ed,hash:" + hashCode() + ",\u5c55\u793a\u65f6\u957f\uff1a" + (closeTime - showTime) + "ms,\u5f53\u524d\u72b6\u6001:" + state);
        for (AdFlyweightCallback listener : listeners) {
            listener.onAdFlyweightClose();
        }
    }

    public final void reportShow() {
        AdConfig platform = adInfo.getAdConfig();
        // The platform id is null when the ad info has no config, and the price passed on is
        // always the string "0".
        onShowSuccess(platform != null ? Integer.valueOf(platform.getPlatformId()) : null, adInfo.getPlatformAdId(), "0");
    }

    public final void reportLoadError(Integer code, String msg) {
        // A null error code becomes 0 before the failure is wrapped and passed to onLoadFailure.
        onLoadFailure(new AdError2(code != null ? code : 0, msg));
    }

    public final void reportClick() {
        AdConfig platform = adInfo.getAdConfig();
        onClick(platform != null ? Integer.valueOf(platform.getPlatformId()) : null, adInfo.getPlatformAdId(), "0");
    }

    @CallSuper
    @Override
    public void destroy() {
        state = 6;
        Logger.tag("ad_troop_tag").warn("\u5e7f\u544a\u9500\u6bc1,hash:" + hashCode());
    }

    @Override
    public int getState() {
        return state;
    }

    public final AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * add load callback
     *
     * @param flyweightLoadCallback FlyweightLoadCallback
     */
    public final void addLoadCallback(FlyweightLoadCallback flyweightLoadCallback) {
        loadCallbacks.add(flyweightLoadCallback);
    }

    /**
     * flyweight可见性改变通知
     *
     * @param isVisible boolean
     */
    public final void onVisibilityChanged(boolean isVisible) {
        if (trackAttach != null) {
            trackAttach.setFlagged(isVisible);
        }
    }

    /**
     * 设置平台tracker处理事件
     *
     * @param flyWeightTrackAttach AdTracker
     */
    public final void setTrackAttach(@NonNull AdTracker flyWeightTrackAttach) {
        trackAttach = flyWeightTrackAttach;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onActivityDestroy() {
        //判断flyweight是否在展示状态
        if (state == 3) {
            state = 2;//修改flyweight状态可用
            listeners.clear();
        } else {
            destroy();
        }
    }
}
