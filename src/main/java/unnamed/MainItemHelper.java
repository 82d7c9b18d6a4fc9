package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.net.result.MainItemResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page functions the app offers, by item id: their texts, icons, codes and the page each
 * one opens. Server items with other ids keep what the server sent.
 */
public class MainItemHelper {
    public static final int[] IDS = {11, 13, 12, 15, 16, 14, 32, 31, 33, 34, 3330, 3340, 3350};
    public static final int[] TITLES = {R.string.main_item_title_11, R.string.main_item_title_13, R.string.main_item_title_12,
            R.string.main_item_title_15, R.string.main_item_title_16, R.string.main_item_title_14, R.string.main_item_title_32,
            R.string.main_item_title_31, R.string.main_item_title_33, R.string.main_item_title_34, R.string.main_item_title_3330,
            R.string.main_item_title_3340, R.string.main_item_title_3350};
    public static final int[] DESCS = {R.string.main_item_desc_11, R.string.main_item_desc_13, R.string.main_item_desc_12,
            R.string.main_item_desc_15, R.string.main_item_desc_16, R.string.main_item_desc_14, R.string.main_item_desc_32,
            R.string.main_item_desc_31, R.string.main_item_desc_33, R.string.main_item_desc_34, R.string.main_item_desc_3330,
            R.string.main_item_desc_3340, R.string.main_item_desc_3350};
    public static final int[] ICONS = {R.drawable.ic_main_item_clean, R.drawable.ic_main_item_speed, R.drawable.ic_main_item_cool,
            R.drawable.ic_main_item_wechat, R.drawable.ic_main_item_virus, R.drawable.ic_main_item_notify, R.drawable.ic_main_item_battery,
            R.drawable.ic_main_item_battery, R.drawable.ic_main_item_wifi, R.drawable.ic_main_item_dusting, R.drawable.ic_main_item_wifi,
            R.drawable.ic_main_item_wifi, R.drawable.ic_main_item_wifi};
    public static final String[] BUTTONS = {"立即清理", "立即加速", "立即降温", "立即清理", "立即查杀", "立即清理", "立即开启",
            "立即优化", "立即优化", "立即除尘", "立即加速", "立即检测", "立即测速"};
    /** The page each function opens; the notification cleaner has none in this app. */
    public static final String[] TARGETS = {"com.valtaza.mobile.garbage_clean.GarbageCleanActivity",
            "com.valtaza.mobile.speed.SpeedUpActivity", "com.valtaza.mobile.cooling.CoolingActivity",
            "com.valtaza.mobile.wx.WXCleanActivity", "com.valtaza.mobile.virus.VirusActivity", null,
            "com.valtaza.mobile.battery.BatterySavingActivity", "com.valtaza.mobile.battery.BatteryOptActivity",
            "com.valtaza.mobile.wifi.WiFiStyle2Activity", "com.valtaza.mobile.dusting.DustingActivity",
            "com.valtaza.mobile.wifi.WiFiHWOptActivity", "com.valtaza.mobile.wifi.WiFiSafeActivity",
            "com.valtaza.mobile.wifi.SpeedTestActivity"};
    /** Business action codes, as ActivityLauncher.isDelayed knows them. */
    public static final int[] ACTIONS = {60001, 60002, 60003, 60010, 60004, 60007, 60006, 60005, 60008, 60009, 60008, 60008, 60008};
    /** Keys of byteww_llqql_delay_time holding each function's last use. */
    public static final String[] LAST_USE_KEYS = {"action_delay_time_clean", "action_delay_time_SPEED", "action_delay_time_COOL",
            "last_use_time_wx", "action_delay_time_VIRUS", null, "delay_time_battery_saving", "delay_time_battery_opt",
            "delay_time_wifi_opt", "last_use_time_dusting", "delay_time_wifi_opt", "delay_time_wifi_opt", "delay_time_wifi_opt"};

    public final Context context;
    public final int pageCode;
    public final ExposureHelper exposureHelper;

    public MainItemHelper(Context context, int pageCode, ExposureHelper exposureHelper) {
        this.context = context;
        this.pageCode = pageCode;
        this.exposureHelper = exposureHelper;
    }

    /** Position of the id in the table, or -1 when the app has no such function. */
    public int indexOf(int id) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == id) {
                return i;
            }
        }
        return -1;
    }

    public boolean isSupported(int id) {
        return indexOf(id) >= 0;
    }

    public int getTitleRes(int index) {
        return TITLES[index];
    }

    public int getDescRes(int index) {
        return DESCS[index];
    }

    public int getIcRes(int index) {
        return ICONS[index];
    }

    public int getStyle2IcRes(int index) {
        return ICONS[index];
    }

    public int getGuideIcRes(int index) {
        return ICONS[index];
    }

    public int getStyle2GuideIcRes(int index) {
        return ICONS[index];
    }

    public int getGuideRes(int index) {
        return DESCS[index];
    }

    /** No function has a Lottie guide icon of its own. */
    public String getGuideIcLottie(int index) {
        return null;
    }

    public String getBtnText(int index) {
        return BUTTONS[index];
    }

    /** Ids below 100 are reported as id * 100 (13 gives 1300), longer ids as they are. */
    public int getTrackActionCode(int index) {
        return IDS[index] < 100 ? IDS[index] * 100 : IDS[index];
    }

    public int getTargetPageCode(int index) {
        return getTrackActionCode(index);
    }

    public int getFunctionActionCode(int index) {
        return ACTIONS[index];
    }

    public String getLastUseTimeKey(int id) {
        int index = indexOf(id);
        return index < 0 ? null : LAST_USE_KEYS[index];
    }

    public View.OnClickListener getClickListener(final int index) {
        return new AbstractViewClickListener() {
            @Override
            public void onViewClick(View view) {
                openFunction(index);
            }
        };
    }

    /** Opens the function's page with the page extras the pages read (prePage, referAction). */
    public void openFunction(int index) {
        if (index < 0 || TARGETS[index] == null) {
            return;
        }
        Intent intent = new Intent().setClassName(context, TARGETS[index]);
        intent.putExtra("prePage", pageCode);
        intent.putExtra("referAction", getTrackActionCode(index));
        intent.putExtra("transactionType", 302);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Items for the given ids, filled in from the table; ids the app lacks are left out. */
    public List<MainItemResult> getDefActionList(int[] ids) {
        List<MainItemResult> items = new ArrayList<>();
        for (int id : ids) {
            int index = indexOf(id);
            if (index < 0) {
                continue;
            }
            MainItemResult item = new MainItemResult();
            item.id = id;
            item.setTitleRes(getTitleRes(index));
            item.setDescRes(getDescRes(index));
            item.setIcRes(getIcRes(index));
            item.setStyle2IcRes(getStyle2IcRes(index));
            item.setGuideIcRes(getGuideIcRes(index));
            item.setGuideRes(getGuideRes(index));
            item.setStyle2GuideIcRes(getStyle2GuideIcRes(index));
            item.setBtnText(getBtnText(index));
            item.setMainStyleType(1002);
            item.setClickListener(getClickListener(index));
            item.setTrackActionCode(getTrackActionCode(index));
            item.setFunctionActionCode(getFunctionActionCode(index));
            item.setTargetPageCode(getTargetPageCode(index));
            items.add(item);
        }
        return items;
    }
}
