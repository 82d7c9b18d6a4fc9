/*
 * Decides whether an out-of-app page may be shown for an action type (codes 6001 to 6010) and
 * which page style starts. isPageAllowed applies three gates in turn: the global and per-action
 * switches, the global interval (time since install and since the last out page), and the
 * per-action interval. getStartPage walks the action's style list sorted with PageIdComparator and
 * picks the first page that OutPageManager2 supports and that is within its own interval and its
 * hourly and daily caps. startPage opens that page at once or after its ad loads, then records the
 * action's show time in MMKV.
 */
package unnamed;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import com.valtaza.mobile.library.net.result.OutActionInfo;
import com.valtaza.mobile.library.net.result.OutGlobalConfig;
import com.valtaza.mobile.library.net.result.OutPageConfig;

import java.util.Comparator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OutPageManager {
    /**
     * Shared singleton; getStartPage calls isPageShowable through it.
     */
    public static final OutPageManager INSTANCE = new OutPageManager();

    public OutPageManager() {
    }

    public final boolean showPageIfAllowed(Context context, int type, StartInfo startInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(startInfo, "startInfo");
        // Returns true as soon as a page is handed to startPage, even when that page is deferred
        // until its ad is ready.
        if (!isPageAllowed(type)) {
            return false;
        }
        int startPage = getStartPage(type);
        // -1 means no style in the list passed isPageShowable.
        if (startPage == -1) {
            Logger.debug(" on page can show ! ----> " + type, new Object[0]);
            return false;
        }
        startPage(context, type, startPage, startInfo);
        return true;
    }

    public final void scheduleShowPage(Context context, int type, int pageId, StartInfo startInfo) {
        // DelayedPageStarter receives everything needed to start the page later, and startPage
        // still records the show time right after this call returns.
        OutPageManager2.instance.loadAdWithCallback(pageId, new DelayedPageStarter(pageId, context, type, startInfo));
    }

    public final OutActionInfo getActionConfig(int type) {
        OutPageConfig outPageConfig = ConfigCache.getOutPageConfig();
        // Each type code picks one section of the cached out-page config. Any other code gives
        // null, which the gates treat as failure and getStartPage as no page.
        switch (type) {
            case 6001:
                // The null check runs only inside a matched case, so an unknown type returns null
                // even when the config is null.
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getFirstBg();
            case 6002:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getHome();
            case 6003:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getLockScreen();
            case 6004:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getUnlockScreen();
            case 6005:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getWifi();
            case 6006:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getAppInstall();
            case 6007:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getAppUpdate();
            case 6008:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getAppUninstall();
            case 6009:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getCharge();
            case 6010:
                Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
                return outPageConfig.getTimerAct();
            default:
                return null;
        }
    }

    public final long getLastShowTime(int type) {
        MMKV dataStore = MmkvStores.getOutPopupStore();
        // A missing key gives 0, so an action that was never shown passes any interval smaller
        // than the current epoch millis.
        return dataStore.getLong("out_action_last_time_" + type, 0);
    }

    // Returns the first showable page id in sorted style order, or -1
    public final int getStartPage(int type) {
        Logger.tag("OutPageManager").debug("out page manager  get start page --> " + type + "  ", new Object[0]);
        OutActionInfo actionConfig = getActionConfig(type);
        if (actionConfig != null) {
            Map<Integer, OutActionInfo.PageInfo> styleList = actionConfig.getStyleList();
            Intrinsics.checkNotNullExpressionValue(styleList, "actionConfig.styleList");
            // The style map is turned into pairs, sorted with PageIdComparator and rebuilt with
            // MapsKt.toMap, which keeps pair order, so iteration follows the sorted order.
            for (Map.Entry it : ((Map<?, ?>) MapsKt.toMap(CollectionsKt.sortedWith((Iterable) MapExtensionsKt.toPairList(styleList), (Comparator) new PageIdComparator()))).entrySet()) {
                OutPageManager outPageManager = INSTANCE;
                Object key = it.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "it.key");
                int intValue = ((Number) key).intValue();
                Object value = it.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "it.value");
                // Stops at the first showable page, and later styles are not checked.
                if (outPageManager.isPageShowable(intValue, (OutActionInfo.PageInfo) value)) {
                    Object key2 = it.getKey();
                    Intrinsics.checkNotNullExpressionValue(key2, "it.key");
                    return ((Number) key2).intValue();
                }
            }
        }
        return -1;
    }

    public final boolean hasStartPage(int type) {
        // Runs the same checks as showPageIfAllowed without starting anything.
        if (!isPageAllowed(type) || -1 == getStartPage(type)) {
            return false;
        }
        return true;
    }

    public final boolean isPageAllowed(int type) {
        // The first failing gate is the only one logged, and later gates are not evaluated.
        if (!isActionEnabled(type)) {
            Logger.debug("out page action switch close ! ----> " + type, new Object[0]);
            return false;
        } else if (!isGlobalIntervalPassed(type)) {
            Logger.debug("global time interval check failed ! ----> " + type, new Object[0]);
            return false;
        } else if (isActionIntervalPassed(type)) {
            return true;
        } else {
            Logger.debug("action time interval check failed ! ----> " + type, new Object[0]);
            return false;
        }
    }

    public final boolean isActionEnabled(int type) {
        OutPageConfig outPageConfig = ConfigCache.getOutPageConfig();
        Intrinsics.checkNotNullExpressionValue(outPageConfig, "outPageConfig");
        OutGlobalConfig globalConfig = outPageConfig.getGlobalConfig();
        Intrinsics.checkNotNullExpressionValue(globalConfig, "outPageConfig.globalConfig");
        // With the global switch off, every type is disabled before its action config is read.
        if (!globalConfig.isOpen()) {
            Logger.debug("out page global switch close ! ----> " + type, new Object[0]);
            return false;
        }
        OutActionInfo actionConfig = getActionConfig(type);
        // A type with no config counts as disabled.
        return actionConfig != null ? actionConfig.isOpen() : false;
    }

    public final void recordShowTime(int type) {
        MMKV dataStore = MmkvStores.getOutPopupStore();
        // Stores wall-clock millis per type; isActionIntervalPassed compares against this value.
        dataStore.putLong("out_action_last_time_" + type, System.currentTimeMillis());
    }

    public final boolean isGlobalIntervalPassed(int type) {
        OutActionInfo actionConfig = getActionConfig(type);
        if (actionConfig == null) {
            return false;
        }
        // Actions flagged to ignore the common interval skip both the post-install delay and the
        // shared interval.
        if (actionConfig.isIgnoreCommonInterval()) {
            return true;
        }
        OutPageConfig outPageConfig = ConfigCache.getOutPageConfig();
        Intrinsics.checkNotNullExpressionValue(outPageConfig, "ConfigCache.getOutPageConfig()");
        OutGlobalConfig globalConfig = outPageConfig.getGlobalConfig();
        Intrinsics.checkNotNullExpressionValue(globalConfig, "globalConfig");
        // The app must have been installed for at least firstInterval millis. Example: with
        // firstInterval 3600000 and install 30 minutes ago, 1800000 < 3600000, so the check fails.
        if (System.currentTimeMillis() - LocalAppStore.INSTANCE.getInstallTime() < ((long) globalConfig.getFirstInterval())) {
            Logger.debug("firstInterval check failed!   --------> cfg interval : " + globalConfig.getFirstInterval() + "  --- current interval : " + (System.currentTimeMillis() - LocalAppStore.INSTANCE.getInstallTime()), new Object[0]);
            return false;
        }
        // Strictly more than interval millis must have passed since the last out-page time kept by
        // ScanUtils.
        return System.currentTimeMillis() - ScanUtils.getLastOutPageTime() > ((long) globalConfig.getInterval());
    }

    public final void showStartPage(int type, int fullSceneId, int shortcutSceneId) {
        // Only preloads the ad of the chosen page, and -1 is passed when no page is showable.
        // fullSceneId and shortcutSceneId are unused, and no show time is recorded.
        if (isPageAllowed(type)) {
            int startPage = getStartPage(type);
            Logger.tag("OutPageManager").debug("get start page  --> " + startPage + "  ---  ", new Object[0]);
            OutPageManager2.instance.preloadAd(startPage);
        }
    }

    public final void startPage(Context context, int type, int pageId, StartInfo startInfo) {
        OutActionInfo actionConfig = getActionConfig(type);
        // Precondition: the type must have a config and pageId must be in its style list, or
        // checkNotNull throws.
        Intrinsics.checkNotNull(actionConfig);
        OutActionInfo.PageInfo pageInfo = actionConfig.getStyleList().get(pageId);
        Intrinsics.checkNotNull(pageInfo);
        // Starts at once unless the page uses the delay strategy, has an ad slot, and that ad is
        // not ready yet; only in that case does it go to scheduleShowPage.
        if (!pageInfo.isDelayStrategy() || OutPageManager2.instance.getAdSlotId(pageId) == null || OutPageManager2.instance.isAdReady(pageId)) {
            Logger.tag("OutPageManager").debug("out page mangager  start --> " + pageId + "  ---  !!!!", new Object[0]);
            OutPageManager2.instance.startOutPage(context, type, pageId, startInfo);
        } else {
            scheduleShowPage(context, type, pageId, startInfo);
        }
        // Recorded on both paths, so a deferred page still restarts the action interval.
        recordShowTime(type);
    }

    public final boolean isPageShowable(int pageId, OutActionInfo.PageInfo PageInfo) {
        // Checks run in order: support, abnormal-user hiding, per-page interval, hourly cap, then
        // daily cap. The last show time and the counts come from OutPageManager2.
        if (!OutPageManager2.instance.isSupportedAction(pageId)) {
            Logger.debug("pg : " + pageId + "   -- can not support ----------------> !!!", new Object[0]);
            return false;
        } else if (ScanUtils.isAbnormalUser() && PageInfo.hideOnAbnormalUser()) {
            Logger.debug("pg : " + pageId + "   -- hide on AbnormalUser ----------------> !!!", new Object[0]);
            return false;
        } else {
            long lastShowTime = OutPageManager2.instance.getLastShowTime(pageId);
            // Example: with an interval of 600000 and the last show 5 minutes ago, 300000 <
            // 600000, so the page is skipped.
            if (System.currentTimeMillis() - lastShowTime < PageInfo.getInterval()) {
                Logger.debug("pg : " + pageId + "   -- time interval  ----> interval : " + (System.currentTimeMillis() - lastShowTime < PageInfo.getInterval()) + "    cfg interval : " + PageInfo.getInterval(), new Object[0]);
                return false;
            }
            int hourCount = OutPageManager2.instance.getHourShowCount(pageId);
            // The caps are exclusive: with hourMaxCount 3, the page may show while the hourly
            // count is 0, 1 or 2.
            if (hourCount >= PageInfo.getHourMaxCount()) {
                Logger.debug("pg : " + pageId + "   -- hour show count  ----> out  : " + hourCount + "    cfg count : " + PageInfo.getHourMaxCount(), new Object[0]);
                return false;
            }
            int dayCount = OutPageManager2.instance.getDayShowCount(pageId);
            if (dayCount >= PageInfo.getDayMaxCount()) {
                Logger.debug("pg : " + pageId + "   -- day show count  ----> out  : " + dayCount + "    cfg count : " + PageInfo.getDayMaxCount(), new Object[0]);
                return false;
            }
            Logger.debug("is page can show true !!! -> " + pageId, new Object[0]);
            return true;
        }
    }

    public final boolean isActionIntervalPassed(int type) {
        OutActionInfo actionConfig = getActionConfig(type);
        // The comparison is strict, so exactly interval millis after the last show still fails.
        return actionConfig != null && System.currentTimeMillis() - getLastShowTime(type) > actionConfig.getInterval();
    }
}
