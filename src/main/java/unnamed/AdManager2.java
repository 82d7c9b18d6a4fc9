/*
 * Records analytics events twice: a MobclickAgent count keyed by the event id as a string, and an
 * EventTracker record. The EventTracker record holds the previous and current page codes, event
 * id, item id, a per-item uuid from SettingsManager, extra text and duration. The logPageEvent
 * overloads fill in defaults (duration -1, itemId -1, extra null) and read page codes from a
 * BaseActivity. The trackClick overloads attach a PressDurationTouchListener that gives a press
 * duration to a TouchCallback, and that callback logs the event. One lazily created instance is
 * shared through getInstance.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public class AdManager2 {

    /**
     * Set lazily by getInstance. Because it is public and mutable, any direct assignment skips the
     * synchronized null check.
     */
    public static AdManager2 instance;

    public static synchronized AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    /**
     * A null activity makes both page codes 0. For example, logPageEvent(null, 5) logs pre 0, page
     * 0, event 5, duration -1, itemId -1, extra null.
     */
    public void logPageEvent(BaseActivity baseActivity, int eventId, long duration, int itemId, String extra) {
        int prePageCode;
        int pageCode = 0;
        if (baseActivity != null) {
            prePageCode = baseActivity.getPrePageCode();
            pageCode = baseActivity.getPageCode();
        } else {
            prePageCode = 0;
        }
        logEvent(prePageCode, pageCode, eventId, duration, itemId, extra);
    }

    public void logEvent(int prePageCode, int pageCode, int eventId, long duration, int itemId, String extra) {
        // The event id goes to Umeng as its decimal string, so 1203 becomes "1203".
        MobclickAgent.onEvent(BaseApplication.getAppContext(), "" + eventId);
        EventTracker.trackActionFull(prePageCode, pageCode, eventId, itemId, SettingsManager.getInstance().getUuid(itemId), extra, duration);
    }

    public void logPageEvent(BaseActivity baseActivity, int eventId, int itemId, String extra) {
        logPageEvent(baseActivity, eventId, -1, itemId, extra);
    }

    public void logPageEvent(BaseActivity baseActivity, int eventId, int itemId) {
        logPageEvent(baseActivity, eventId, itemId, (String) null);
    }

    public void logPageEvent(BaseActivity baseActivity, int eventId) {
        logPageEvent(baseActivity, eventId, -1);
    }

    public interface TouchCallback {
        void onTouch(long duration);
    }

    /**
     * 为View设置触摸回调
     */
    public void setOnTouchCallback(View view, TouchCallback touchCallback) {
        if (view != null) {
            view.setClickable(true);
            // A view holds one touch listener, so this replaces any listener set earlier.
            view.setOnTouchListener(new PressDurationTouchListener(this, touchCallback));
        }
    }

    /**
     * View 点击事件（自动从 Activity 中读取 PrePageCode / PageCode）
     */
    public void trackClick(final View view, final int eventId, final int itemId, final String extra) {
        setOnTouchCallback(view, new TouchCallback() {
            @Override
            public void onTouch(long duration) {
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "" + eventId);
                // The activity is looked up when the touch happens, not at registration. If no
                // BaseActivity is found, the Umeng count is still sent but EventTracker gets
                // nothing.
                BaseActivity activity = findActivity(view.getContext());
                if (activity != null) {
                    EventTracker.trackActionFull(
                            activity.getPrePageCode(),
                            activity.getPageCode(),
                            eventId,
                            itemId,
                            SettingsManager.getInstance().getUuid(itemId),
                            extra,
                            duration);
                }
            }
        });
    }

    public final BaseActivity findActivity(Context context) {
        // Unwraps ContextWrapper layers, such as a ContextThemeWrapper around an activity, until a
        // BaseActivity appears. Returns null when it reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * View 点击事件（手动设置 PrePageCode / PageCode）
     */
    public void trackClick(final View view, final int prePageCode, final int pageCode, final int eventId, final int itemId, final String extra) {
        setOnTouchCallback(view, new TouchCallback() {
            @Override
            public void onTouch(long duration) {
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "" + eventId);
                EventTracker.trackActionFull(prePageCode, pageCode, eventId, itemId, SettingsManager.getInstance().getUuid(itemId), extra, duration);
            }
        });
    }

    public void trackClick(View view, int eventId, int itemId) {
        trackClick(view, eventId, itemId, (String) null);
    }

    /**
     * Defaults itemId to -1 and extra to null.
     */
    public void trackClick(View view, int eventId) {
        trackClick(view, eventId, -1);
    }

}
