/*
 * A singleton that handles integer page codes in four ways: launching the activity mapped to each
 * code, translating codes into action codes and ad slot ids, and persisting per-page show
 * counters. startOutPage sets the action code on startInfo, picks the activity by page code, then
 * records the previous action through EventTracker. Day and hour counters are stored in the
 * MmkvStores out-popup store as "date_count" strings, along with a last-show timestamp. The ad
 * helpers map page to slot id to pixel height before calling AdManager. The page sets in
 * startOutPage, isSupportedAction, getAdSlotId and mapToActionCode currently match and must be
 * edited together.
 */
package unnamed;

import android.content.Context;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.outside.BWOUIActivity;
import com.valtaza.mobile.outside.BWSLMergeActivity;
import com.valtaza.mobile.outside.BatteryChargeActivity;
import com.valtaza.mobile.outside.CommonOutActivity;
import com.valtaza.mobile.outside.FirstBgADActivity;
import com.valtaza.mobile.outside.O2Activity;
import com.valtaza.mobile.outside.OPOActivity;
import com.valtaza.mobile.outside.OutAdActivity;
import com.valtaza.mobile.outside.OutSpeedActivity;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OutPageManager2 {
    /**
     * Both fields are set during class initialization, so BaseApplication.getAppContext must
     * already return a context when this class is first touched.
     */
    public static final OutPageManager2 instance;
    public static final Context appContext;

    static {
        instance = new OutPageManager2();
        appContext = BaseApplication.getAppContext();
    }

    public final void startOutPage(final Context context, final int action, final int page, final StartInfo startInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(startInfo, "startInfo");
        // The mapped code is stored before the switch, so launchers that receive startInfo already
        // see it. Unmapped pages store 0.
        startInfo.setActionCode(mapToActionCode(page));
        switch (page) {
            case 9859:
                O2Activity.Companion.start(context, page, startInfo);
                break;
            case 9901:
                BatteryChargeActivity.Companion.start(context, startInfo);
                break;
            case 9905:
                FirstBgADActivity.Companion.start(context, startInfo);
                break;
            case 9906:
                BWSLMergeActivity.Companion.start(context, startInfo);
                break;
            case 9811:
            case 9813:
            case 9814:
            case 9815:
            case 9816:
            case 9817:
            case 9818:
            case 9819:
            case 9820:
            case 9822:
            case 9823:
            case 9824:
                CommonOutActivity.Companion.start(context, page, startInfo);
                break;
            case 9812:
                // BWOUIActivity receives only an action-type string here and for 9832 and 9833,
                // not startInfo.
                BWOUIActivity.Companion.start(context, "action_type_uninstall");
                break;
            case 9821:
                OutSpeedActivity.Companion.start(context, false);
                break;
            case 9831:
                OutAdActivity.Companion.start(context);
                break;
            case 9832:
                BWOUIActivity.Companion.start(context, "action_type_install");
                break;
            case 9833:
                BWOUIActivity.Companion.start(context, "action_type_replace");
                break;
            case 9834:
                OutSpeedActivity.Companion.start(context, true);
                break;
            case 9835:
                OutAdActivity.Companion.start(context, false, true);
                break;
            case 9850:
            case 9851:
            case 9852:
            case 9853:
            case 9854:
            case 9855:
            case 9856:
            case 9857:
                O2Activity.Companion.start(context, page, startInfo);
                break;
            case 9861:
            case 9862:
            case 9863:
                OPOActivity.Companion.start(context, page, startInfo);
                break;
            // Unknown page codes launch nothing, but the tracking step below still runs.
            default:
                break;
        }

        // Tracking runs only when startInfo carries a nonzero previous action code. The current
        // action is sent as its decimal string.
        if (startInfo.getPreActionCode() != 0) {
            Logger.debug("track action --->pg : " + page + "   ---- preAction: " + startInfo.getPreActionCode() + " ---- action : " + action, new Object[0]);
            EventTracker.trackAction(startInfo.getPreActionCode(), startInfo.getPreActionExtra(), String.valueOf(action));
        }
    }

    public final int getDayShowCount(int page) {
        // The day counter resets when the stored day differs from today's "yyyy-MM-dd" text. The
        // hour variant below uses "yyyy-MM-dd-HH".
        return this.readShowCount("out_page_day_count_" + page, "yyyy-MM-dd");
    }

    public final int getHourShowCount(int page) {
        return this.readShowCount("out_page_hour_count_" + page, "yyyy-MM-dd-HH");
    }

    public final long getLastShowTime(int page) {
        // Returns 0 for a page whose show time was never recorded.
        return MmkvStores.getOutPopupStore().getLong("out_page_last_show_time_" + page, 0L);
    }

    public final boolean isAdReady(int page) {
        // Pages without a slot id always report false; otherwise AdManager decides availability
        // for that slot.
        String slotId = this.getAdSlotId(page);
        if (slotId != null) {
            return AdManager.getInstance().isAdAvailable(slotId);
        }
        return false;
    }

    public final boolean isSupportedAction(int page) {
        // These are the same 34 page codes that startOutPage routes. The list is rebuilt on every
        // call.
        return CollectionsKt.listOf(new Integer[]{9901, 9906, 9905, 9831, 9835, 9821, 9834, 9832, 9833, 9812, 9813, 9814, 9815, 9816, 9817, 9818, 9819, 9820, 9811, 9822, 9823, 9824, 9850, 9851, 9852, 9853, 9854, 9855, 9856, 9857, 9859, 9861, 9862, 9863}).contains(page);
    }

    public final void recordDayShow(int page) {
        // This is a read-then-write increment. If the stored day is older, the count reads 0 and
        // the new entry becomes today's date followed by "_1".
        int count = this.getDayShowCount(page);
        String date = ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd");
        MmkvStores.getOutPopupStore().putString("out_page_day_count_" + page, date + "_" + (count + 1));
    }

    public final void recordHourShow(int page) {
        int count = this.getHourShowCount(page);
        String date = ColorUtil.formatDate(System.currentTimeMillis(), "yyyy-MM-dd-HH");
        MmkvStores.getOutPopupStore().putString("out_page_hour_count_" + page, date + "_" + (count + 1));
    }

    public final void recordLastShowTime(int page) {
        // Stores wall-clock epoch milliseconds.
        MmkvStores.getOutPopupStore().putLong("out_page_last_show_time_" + page, System.currentTimeMillis());
    }

    public final void preloadAd(int page) {
        // Pages without a slot are ignored. A known pixel height selects the sized load, while
        // height 0 falls back to the simple load.
        String slotId = this.getAdSlotId(page);
        if (slotId != null) {
            int heightPx = this.getAdHeightPx(slotId);
            if (heightPx != 0) {
                AdManager.getInstance().loadAdWithIndexAndSlot(slotId, page, 0, heightPx);
            } else {
                AdManager.getInstance().loadAdSimple(slotId, page);
            }
        }
    }

    public final void loadAdWithCallback(int page, ADListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        String slotId = this.getAdSlotId(page);
        // Unlike preloadAd, this requires the page to have a slot id. An unmapped page throws here
        // instead of being ignored.
        Intrinsics.checkNotNull(slotId);
        int heightPx = this.getAdHeightPx(slotId);
        if (heightPx != 0) {
            AdManager.getInstance().loadAdAtIndexWithPriority(slotId, page, 0, heightPx, callback);
        } else {
            AdManager.getInstance().loadAd(slotId, page, callback);
        }
    }

    /** Reads a "date_count" entry and returns the count only if the date matches the current one. */
    public final int readShowCount(String key, String datePattern) {
        String stored = MmkvStores.getOutPopupStore().getString(key, null);
        if (stored == null) {
            return 0;
        }
        // Neither date pattern contains an underscore, so part 0 is the date and part 1 the count.
        // For example, "<today>_3" reads as 3.
        List parts = StringsKt.split(stored, new String[]{"_"}, false, 0);
        if (parts.size() < 2) {
            return 0;
        }

        // An entry from an earlier day or hour compares unequal and reads as 0. This resets the
        // counter without deleting the entry.
        if (!Intrinsics.areEqual(ColorUtil.formatDate(System.currentTimeMillis(), datePattern), (String) parts.get(0))) {
            return 0;
        }
        // A non-numeric count part makes parseInt throw NumberFormatException.
        return Integer.parseInt((String) parts.get(1));
    }

    public final int getAdHeightPx(String slotId) {
        // The hash codes select a candidate case, and equals confirms the exact string. Only
        // "9240" (dp_50) and "9244" (dp_70) have a height in pixels; every other slot gives 0,
        // which callers treat as "no size".
        switch (slotId.hashCode()) {
            case 1747797: {
                if (slotId.equals("9240")) {
                    Context application = OutPageManager2.appContext;
                    Intrinsics.checkNotNullExpressionValue(application, "application");
                    return ColorUtil.getDimensionPixelSize(R.dimen.dp_50, application);
                }
                break;
            }
            case 1747801: {
                if (slotId.equals("9244")) {
                    Context application = OutPageManager2.appContext;
                    Intrinsics.checkNotNullExpressionValue(application, "application");
                    return ColorUtil.getDimensionPixelSize(R.dimen.dp_70, application);
                }
                break;
            }
        }

        return 0;
    }

    public final String getAdSlotId(int page) {
        // Returns null for codes not listed. Several pages share a slot, e.g. 9812, 9832 and 9833
        // all give "9112".
        switch (page) {
            case 9859:
                return "9240";
            case 9901:
                return "9010";
            case 9905:
                return "9040";
            case 9906:
                return "9021";
            case 9811:
            case 9813:
            case 9814:
            case 9815:
            case 9816:
            case 9817:
            case 9818:
            case 9819:
            case 9820:
            case 9822:
            case 9823:
            case 9824:
                return "9111";
            case 9812:
                return "9112";
            case 9821:
                return "9210";
            case 9831:
                return "9220";
            case 9832:
            case 9833:
                return "9112";
            case 9834:
                return "9230";
            case 9835:
                return "9233";
            case 9850:
            case 9851:
            case 9852:
            case 9853:
            case 9854:
            case 9855:
            case 9856:
            case 9857:
                return "9240";
            case 9861:
            case 9862:
            case 9863:
                return "9245";
            default:
                return null;
        }
    }

    public final int mapToActionCode(int page) {
        int actionCode;
        // Every page accepted by startOutPage has a case; any other code maps to 0. Some codes map
        // to themselves, e.g. 9901 to 9901, while others shift, e.g. 9811 to 9821.
        switch (page) {
            case 9859: actionCode = 9938; break;
            case 9901: actionCode = 9901; break;
            case 9905: actionCode = 9905; break;
            case 9906: actionCode = 9906; break;
            case 9811: actionCode = 9821; break;
            case 9812: actionCode = 9822; break;
            case 9813: actionCode = 9823; break;
            case 9814: actionCode = 9824; break;
            case 9815: actionCode = 9825; break;
            case 9816: actionCode = 9826; break;
            case 9817: actionCode = 9840; break;
            case 9818: actionCode = 9841; break;
            case 9819: actionCode = 9842; break;
            case 9820: actionCode = 9843; break;
            case 9821: actionCode = 9827; break;
            case 9822: actionCode = 9844; break;
            case 9823: actionCode = 9845; break;
            case 9824: actionCode = 9846; break;
            case 9831: actionCode = 9828; break;
            case 9832: actionCode = 9832; break;
            case 9833: actionCode = 9833; break;
            case 9834: actionCode = 9896; break;
            case 9835: actionCode = 9897; break;
            case 9850: actionCode = 9930; break;
            case 9851: actionCode = 9931; break;
            case 9852: actionCode = 9932; break;
            case 9853: actionCode = 9933; break;
            case 9854: actionCode = 9934; break;
            case 9855: actionCode = 9935; break;
            case 9856: actionCode = 9936; break;
            case 9857: actionCode = 9937; break;
            case 9861: actionCode = 9951; break;
            case 9862: actionCode = 9952; break;
            case 9863: actionCode = 9953; break;
            default: actionCode = 0; break;
        }
        return actionCode;
    }
}
