package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.valtaza.mobile.apk_clean.ApkCleanActivity;
import com.valtaza.mobile.app.ApplicationObserver;
import com.valtaza.mobile.app_manage.AppManageActivity;
import com.valtaza.mobile.battery.BatteryOptActivity;
import com.valtaza.mobile.battery.BatterySavingActivity;
import com.valtaza.mobile.cooling.CoolingActivity;
import com.valtaza.mobile.garbage_clean.GarbageCleanActivity;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.jpush.BWJMessage;
import com.valtaza.mobile.library.jpush.PushData;
import com.valtaza.mobile.main.MainActivity;
import com.valtaza.mobile.notify_clean.NotifyCleanActivity;
import com.valtaza.mobile.speed.SpeedUpActivity;
import com.valtaza.mobile.video_clean.VideoCleanActivity;
import com.valtaza.mobile.virus.VirusActivity;
import com.valtaza.mobile.webview.WebActivity;
import com.valtaza.mobile.wifi.WifiActivity;
import com.valtaza.mobile.wx.WXCleanActivity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 解析外部 Intent 中的推送数据，决定最终启动哪个 Activity，并上报启动统计。
 */
public final class PushLaunchRouter {

    public final Context context;
    public final Intent  intent;

    // 来自 com_from
    public int fromType;

    // 来自 extra_index / extra_value
    public int    extraIndex;
    public String extraValue;

    public final Lazy configLazy;

    public PushLaunchRouter(Context context, Intent intent) {
        this.context = context;
        this.intent  = intent;

        fromType    = intent.getIntExtra("com_from",    0);
        extraIndex  = intent.getIntExtra("extra_index", 0);
        extraValue  = intent.getStringExtra("extra_value");

        configLazy = LazyKt.lazy(new CountLambda(this));
    }

    public static final int access$parsePushRomType(PushLaunchRouter router) {
        return router.parsePushRomType();
    }

    public final int getConfigValue() {
        return ((Number) configLazy.getValue()).intValue();
    }

    public final int mapConfigToCode() {
        int config = getConfigValue();
        if (config == 0) return 21;
        if (config == 1) return 25;
        if (config == 2) return 22;
        if (config == 4) return 23;
        return config == 5 ? 24 : 2;
    }

    public final void reportLaunch() {
        PrefsStore.get("byteww_llqql_default").
                putLong("launch_time", System.currentTimeMillis() / 1000);

        int appInBackground = (ApplicationObserver.isForeground() ? 1 : 0) ^ 1;

        int launchSource;
        int fromType = this.fromType;
        if (fromType == 1) {
            launchSource = 4;
        } else if (fromType == 2) {
            launchSource = 5;
        } else if (fromType == 3) {
            launchSource = 2;
        } else if (fromType == 4) {
            launchSource = mapConfigToCode();
        } else {
            launchSource = fromType == 5 ? 3 : 1;
        }

        HeartbeatReporter.reportStart(launchSource, appInBackground);
    }

    public final void launchTarget(int enterAnim, int exitAnim, int reason) {
        if (StringsKt.equals(intent.getAction(), "com.sofo.ttclean.action.RESTART", false)) {
            return;
        }
        int idx = this.extraIndex;
        if (idx == 50) {
            return;
        }

        Class<? extends BaseActivity> targetClass;
        if (idx == 100) {
            targetClass = WebActivity.class;
        } else {
            switch (idx) {
                case 1:  targetClass = GarbageCleanActivity.class; break;
                case 2:  targetClass = SpeedUpActivity.class;      break;
                case 3:  targetClass = CoolingActivity.class;      break;
                case 4:  targetClass = VirusActivity.class;        break;
                case 5:  targetClass = BatterySavingActivity.class;break;
                case 6:  targetClass = BatteryOptActivity.class;   break;
                case 7:  targetClass = WifiActivity.class;         break;
                case 8:  targetClass = AppManageActivity.class;    break;
                case 9:  targetClass = ApkCleanActivity.class;     break;
                case 10: targetClass = VideoCleanActivity.class;   break;
                case 11: targetClass = WXCleanActivity.class;      break;
                case 12: targetClass = NotifyCleanActivity.class;  break;
                default: targetClass = MainActivity.class;         break;
            }
        }

        if (this.extraIndex != 100) {
            ActivityLauncher.startActivity(context, targetClass, enterAnim, exitAnim, reason);
            return;
        }

        // extraIndex == 100 —— WebActivity 打开 URL
        CharSequence urlValue = this.extraValue;
        boolean urlEmpty = (urlValue == null || urlValue.length() == 0);
        if (urlEmpty) {
            ActivityLauncher.startActivity(context, MainActivity.class, enterAnim, exitAnim, reason);
        } else {
            WebActivity.Companion launcher = WebActivity.Companion;
            Context ctx = this.context;
            String url = this.extraValue;
            Intrinsics.checkNotNull(url);
            launcher.launch(ctx, url, "", "launch", 9710, 9711, enterAnim, 0, 0, true, false);
        }
    }

    public final int parsePushRomType() {
        Bundle extras = intent.getExtras();
        String jg_push = intent.getDataString();

        boolean jgEmpty = (jg_push == null || jg_push.length() == 0);
        if (jgEmpty && extras != null) {
            jg_push = extras.getString("JMessageExtra");
        }
        jgEmpty = (jg_push == null || jg_push.length() == 0);
        if (!jgEmpty) {
            this.fromType = 4;
        }

        int  romType    = -1;
        if (extras != null) {
            romType = extras.getInt("rom_type", -1);
        }
        String messageId = extras != null ? extras.getString("j_message_id") : null;

        jgEmpty = (jg_push == null || jg_push.length() == 0);
        if (!jgEmpty) {
            this.fromType = 4;
            PushData pushData = JsonUtils.fromJson(jg_push, PushData.class);
            BWJMessage data = pushData != null ? pushData.getnExtras() : null;
            if (data != null) {
                try {
                    messageId = pushData.getMessageId();
                    romType   = pushData.getRomType();

                    BWJMessage ext = pushData.getnExtras();
                    Intrinsics.checkNotNullExpressionValue(ext, "pushData.getnExtras()");
                    extraIndex = Integer.parseInt(ext.getExtraIndex());

                    BWJMessage ext2 = pushData.getnExtras();
                    Intrinsics.checkNotNullExpressionValue(ext2, "pushData.getnExtras()");
                    extraValue = ext2.getExtraValue();
                } catch (Exception ignored) {
                }
            }
        }

        if (romType != -1) {
            JPushInterface.reportNotificationOpened(context, messageId, (byte) romType);
        }
        return romType;
    }
}
