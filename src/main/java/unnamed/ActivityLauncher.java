/*
 * Starts screens for numbered feature actions and reports click statistics for them. isDelayed is
 * the shared gate: it reads a per-action timestamp from the delay-time preferences and answers
 * true once more than ten minutes (600000 ms) have passed, or at once when the action has no key.
 * startBusinessActivity uses that answer to either launch the caller's intent or open the finish
 * page with the action's page codes. The click-binding methods use the same answer to choose
 * transaction type 302 or 301 for the tracked event. Launch failures are swallowed unless
 * debugMode is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valtaza.mobile.common.BWFinishActivity;
import com.valtaza.mobile.common.Business;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public abstract class ActivityLauncher {
    /**
     * When true, a failed launch in either start helper is rethrown as a SecurityException
     * carrying the original message instead of being ignored.
     */
    public static boolean debugMode;

    public static void startActivity(Context ctx,
            Class<? extends BaseActivity> targetClass, int preCode, int currentCode, int from) {
        // A null context makes this a no-op, and the intent is not even built.
        if (ctx != null) {
            startActivityFromContext(ctx, createIntent(ctx, targetClass, preCode, currentCode, from));
        }
    }

    public static final Intent createIntent(Context ctx,
            Class<? extends BaseActivity> targetClass, int preCode, int currentCode, int from) {
        Intent intent = new Intent(ctx, targetClass);
        // The argument order differs from the key order: the last argument, from, is stored as
        // transactionType, and currentCode is stored as referAction.
        intent.putExtra("prePage", preCode);
        intent.putExtra("transactionType", from);
        intent.putExtra("referAction", currentCode);
        return intent;
    }

    public static void startActivitySafely(Activity activity, Intent intent) {
        if (activity != null) {
            try {
                // Any exception from the launch, such as ActivityNotFoundException, is caught;
                // outside debugMode the call then simply does nothing.
                activity.startActivity(intent);
            } catch (Exception e) {
                if (debugMode) {
                    throw new SecurityException("Utils.startActivity: got Exception:" + e.getMessage());
                }
            }
        }
    }

    public static void startActivityFromContext(Context context, Intent intent) {
        if (context != null) {
            try {
                // Same handling as startActivitySafely, but for any Context; a null context is
                // silently skipped.
                context.startActivity(intent);
            } catch (Exception e) {
                if (debugMode) {
                    throw new SecurityException("Utils.startActivity: got Exception:" + e.getMessage());
                }
            }
        }
    }

    public static void startBusinessActivity(BaseActivity baseActivity,
            Intent intent, int action,
            boolean functionIsGuide) {
        // Past the ten-minute window, or for an action without a delay key, the caller's intent is
        // launched with the guide flag; inside the window the finish page is shown instead and the
        // intent is not used.
        if (isDelayed(action)) {
            intent.putExtra("function_is_guide", functionIsGuide);
            startActivitySafely(baseActivity, intent);
        } else {
            // These defaults stay for any action with no case below, for example 60011 to 60014,
            // which do have delay keys: page code 111, next code 0 and a null business.
            int pageCode = 111;
            int nextPageCode1 = 0;
            Business business = null;
            switch (action) {
                case 60001:
                    pageCode = 1100;
                    nextPageCode1 = 1199;
                    business = Business.BASIC_CLEAN;
                    break;
                case 60002:
                    pageCode = 1300;
                    nextPageCode1 = 1399;
                    business = Business.PHONE_SPEED;
                    break;
                case 60003:
                    pageCode = 1200;
                    nextPageCode1 = 1299;
                    business = Business.PHONE_COOLING;
                    break;
                case 60004:
                    pageCode = 1600;
                    nextPageCode1 = 1699;
                    business = Business.VIRUS_CLEAN;
                    break;
                case 60005:
                    pageCode = 3100;
                    nextPageCode1 = 3199;
                    business = Business.BATTERY_OPT;
                    break;
                case 60006:
                    pageCode = 3200;
                    nextPageCode1 = 3299;
                    business = Business.BATTERY_SAVING;
                    break;
                case 6007:
                    pageCode = 1400;
                    nextPageCode1 = 1499;
                    business = Business.NOTIFICATION_CLEAN;
                    break;
                case 60008:
                    pageCode = 3300;
                    nextPageCode1 = 3399;
                    business = Business.WIFI_OPT;
                    break;
                case 60009:
                    pageCode = 3400;
                    nextPageCode1 = 3499;
                    business = Business.PHONE_DUSTING;
                    break;
                case 60010:
                    pageCode = 1500;
                    nextPageCode1 = 1599;
                    business = Business.WX_CLEAN;
            }

            BWFinishActivity.reload(pageCode, 302, business, 1);
            // Full-screen ads are requested only for the speed action, since 1399 comes only from
            // 60002. The action must not come from the guide, the stored
            // is_first_speed_without_guide flag must still be true (it counts as true when unset),
            // and the wallpaper service must not be running.
            boolean needFullScreenAds = !functionIsGuide && nextPageCode1 == 1399 && PrefsStore.get("byteww_llqql_function_st").getBoolean("is_first_speed_without_guide", true) && !GuideUtils.isWallpaperServiceRunning(baseActivity);
            BWFinishActivity.start(baseActivity, pageCode, action, 302, "", "", "", "", "已优化", "试试别的炫酷功能吧", true, needFullScreenAds);
        }

    }

    /**
     * Same as startBusinessActivity with functionIsGuide set to false.
     */
    public static void startBusinessActivityDefault(BaseActivity baseActivity, Intent intent, int action) {
        startBusinessActivity(baseActivity, intent, action, false);
    }

    public static boolean isDelayed(int action) {
        String preKey = "";
        switch (action) {
            case 60001:
                preKey = "action_delay_time_clean";
                break;
            case 60002:
                preKey = "action_delay_time_SPEED";
                break;
            case 60003:
                preKey = "action_delay_time_COOL";
                break;
            case 60004:
                preKey = "action_delay_time_VIRUS";
                break;
            case 60005:
                preKey = "delay_time_battery_opt";
                break;
            case 60006:
                preKey = "delay_time_battery_saving";
                break;
            case 60007:
            default:
                break;
            case 60008:
                preKey = "delay_time_wifi_opt";
                break;
            case 60009:
                preKey = "last_use_time_dusting";
                break;
            case 60010:
                preKey = "last_use_time_wx";
                break;
            case 60011:
                preKey = "last_use_time_apk";
                break;
            case 60012:
                preKey = "last_use_time_video";
                break;
            case 60013:
                preKey = "last_use_time_app_mgr";
                break;
            case 60014:
                preKey = "last_use_time_lucky_money";
        }

        // An action without a delay key leaves preKey empty and always counts as past the window.
        if (TextUtils.isEmpty(preKey)) {
            return true;
        } else {
            // A missing timestamp defaults to -1, so the difference is the whole current epoch
            // time and the check passes. A key saved five minutes ago gives 300000, which is not
            // above 600000, so the result is false.
            long lastDelayTime = PrefsStore.get("byteww_llqql_delay_time").getLong(preKey, -1L);
            long currentTime = System.currentTimeMillis();
            return currentTime - lastDelayTime > 600000L;
        }
    }

    /**
     * 点击控件时上报统计事件，页面信息取自控件所在的BaseActivity
     */
    public static void bindClickStat(final View view, final int action, final int enterType) {
        // Each time AdManager2 invokes this callback, clearUuidGroupA runs before getUuid is
        // called, then the Umeng event is logged with enterType as its id.
        AdManager2.getInstance().setOnTouchCallback(view, event -> {
            SettingsManager.getInstance().clearUuidGroupA();
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "" + enterType);
            int transactionType;
            // Not delayed maps to 302, the value startBusinessActivity passes to the finish page
            // for the same case; otherwise the event gets 301.
            if (!isDelayed(action)) {
                transactionType = 302;
            } else {
                transactionType = 301;
            }
            // Page codes come from the view's context, which must be a BaseActivity; any other
            // context makes this cast throw ClassCastException.
            EventTracker.trackActionFull(((BaseActivity) (view.getContext())).getPrePageCode(),
                    ((BaseActivity) (view.getContext())).getPageCode(),
                    enterType,
                    transactionType,
                    SettingsManager.getInstance().getUuid(transactionType),
                    null, event);
        });
    }

    /**
     * 点击控件时上报统计事件，使用传入的页面信息
     */
    public static void bindClickStatWithPage(final View view, final int action, final int enterType, final int preCode, final int pageCode) {
        // Same tracking as bindClickStat, but it uses the page codes the caller passes in, so the
        // view does not need a BaseActivity context.
        AdManager2.getInstance().setOnTouchCallback(view, event -> {
            SettingsManager.getInstance().clearUuidGroupA();
            MobclickAgent.onEvent(BaseApplication.getAppContext(), "" + enterType);
            int transactionType;
            if (!isDelayed(action)) {
                transactionType = 302;
            } else {
                transactionType = 301;
            }
            EventTracker.trackActionFull(preCode,
                    pageCode,
                    enterType,
                    transactionType,
                    SettingsManager.getInstance().getUuid(transactionType),
                    null, event);
        });
    }
}
