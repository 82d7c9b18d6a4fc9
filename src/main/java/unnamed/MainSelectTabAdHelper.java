/*
 * Limits how often the tab-selection ad is requested, using a show count and a last-show time kept
 * in one PrefsStore. requestTabAd loads ad 2030 for the activity's page code. onAdFlyweightShow
 * updates both stored values, and the other callbacks do nothing.
 */
package unnamed;

import com.valtaza.mobile.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainSelectTabAdHelper implements AdFlyweightCallback {

    public final MainActivity activity;

    static {
        new MainSelectTabAdHelperCompanion(null);
    }

    public MainSelectTabAdHelper(MainActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "mainActivity");
        this.activity = activity;
    }

    public final MainActivity getActivity() {
        return this.activity;
    }

    /**
     * Loads when fewer than 3 shows are stored or the last show is over 12 hours old. For example,
     * with 3 shows and the last one 13 hours ago it loads, but with the last one 2 hours ago it
     * does not. This method only reads the counters.
     */
    public final void requestTabAd() {
        int stark_main_select_tab_ad_show_times =
                PrefsStore.get("byteww_llqql_ad").getInt("main_select_tab_ad_show_times", 0);
        long stark_main_select_tab_ad_last_show_time =
                PrefsStore.get("byteww_llqql_ad").getLong("main_select_tab_ad_last_show_time", 0L);
        // 43200000 ms = 12 hours
        if (stark_main_select_tab_ad_show_times < 3
                || System.currentTimeMillis() - stark_main_select_tab_ad_last_show_time
                > 43200000L) {
            AdManager.getInstance().loadAd("2030", activity.getPageCode(),
                    new AdFallOutListener(this));
        }
    }

    @Override
    public void onAdFlyweightShow() {
        int stark_main_select_tab_ad_show_times =
                PrefsStore.get("byteww_llqql_ad").getInt("main_select_tab_ad_show_times", 0);
        long stark_main_select_tab_ad_last_show_time =
                PrefsStore.get("byteww_llqql_ad").getLong("main_select_tab_ad_last_show_time", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // A gap of over 12 hours restarts the count at 1, and otherwise each show adds one. The
        // time is stored either way, so the window is measured from the latest show.
        if (currentTimeMillis - stark_main_select_tab_ad_last_show_time
                > 43200000L) {
            stark_main_select_tab_ad_show_times = 1;
        } else {
            stark_main_select_tab_ad_show_times++;
        }
        PrefsStore.get("byteww_llqql_ad").putInt("main_select_tab_ad_show_times",
                stark_main_select_tab_ad_show_times);
        PrefsStore.get("byteww_llqql_ad").putLong("main_select_tab_ad_last_show_time",
                currentTimeMillis);
    }

    @Override
    public void onAdFlyweightClick() {
    }

    @Override
    public void onAdFlyweightClose() {
    }

    @Override
    public void onAdFlyweightShowFailure(AdError2 adError) {
        Intrinsics.checkNotNullParameter(adError, "adError");
    }
}
