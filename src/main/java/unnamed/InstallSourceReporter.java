package unnamed;

import android.content.Context;
import android.os.Environment;

import com.valtaza.mobile.library.net.result.BaseResult;

import java.io.File;
import java.util.HashMap;

/**
 * Reports where the device's apps could have been installed from (the APK files in the public
 * Download folder), once; and holds the state of the WiFi list report.
 */
public final class InstallSourceReporter {
    public static boolean wifiDisabled;
    public static boolean wifiUploaded;

    /**
     * Seconds in the foreground today, as the heartbeat sums them.
     */
    public static int getTmlCount() {
        return PrefsStore.get("byteww_llqql_user_st").getInt("sum_hbeat_time_day", 0);
    }

    /**
     * Sends the paths, comma separated; ApkPathReportCallback marks them reported on success.
     */
    public static void uploadApkPaths(Context context) {
        StringBuilder paths = new StringBuilder();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".apk")) {
                    if (paths.length() > 0) {
                        paths.append(',');
                    }
                    paths.append(file.getAbsolutePath());
                }
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("apkp", paths.toString());
        StatsInfoProvider.getInstance().request("data/apkp", params, BaseResult.class, new ApkPathReportCallback(paths.toString()));
    }
}
