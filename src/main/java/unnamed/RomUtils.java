package unnamed;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.valtaza.mobile.library.base.BaseApplication;

/**
 * Which vendor ROM the phone runs, read from android.os.Build and the system properties.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * Reads a system property through android.os.SystemProperties; "" when absent or unreadable.
     */
    public static String getSystemProperty(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"));
    }

    public static boolean isOppoRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom"));
    }

    public static boolean isVivoRom() {
        return !TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version"));
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    public static boolean isQikuRom() {
        return "360".equals(Build.MANUFACTURER) || "QIKU".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * ROMs whose audio routing ignores the earpiece mode, and whose background limits undo the
     * keep-alive work: MIUI and EMUI.
     */
    public static boolean isSpecialRom() {
        return isMiui() || isEmui();
    }

    public static boolean isKeepAliveBlocked() {
        return isSpecialRom();
    }

    /**
     * The ROM's name and version, e.g. ("EMUI", "9.1.0"); ("", Build.VERSION.RELEASE) on others.
     */
    public static Pair<String, String> getRomInfo() {
        if (isMiui()) {
            return new Pair<>("MIUI", getSystemProperty("ro.build.version.incremental"));
        }
        if (isEmui()) {
            String emui = getSystemProperty("ro.build.version.emui");
            return new Pair<>("EMUI", emui.contains("_") ? emui.substring(emui.indexOf('_') + 1) : emui);
        }
        if (isOppoRom()) {
            return new Pair<>("ColorOS", getSystemProperty("ro.build.version.opporom").replaceFirst("^[Vv]", ""));
        }
        if (isVivoRom()) {
            return new Pair<>("Funtouch", getSystemProperty("ro.vivo.os.version"));
        }
        if (isFlyme()) {
            return new Pair<>("Flyme", Build.DISPLAY.replaceAll("[^0-9.]", ""));
        }
        return new Pair<>(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER, Build.VERSION.RELEASE);
    }

    /**
     * True when an exported activity of that package and class can be started.
     */
    public static boolean canJump(String packageName, String className) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        return BaseApplication.getAppContext().getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static boolean matchesVersion(String version, String prefix) {
        return version != null && version.replaceFirst("^[Vv]", "").startsWith(prefix);
    }
}
