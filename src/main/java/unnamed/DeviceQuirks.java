/*
 * Static checks that identify particular devices from android.os.Build fields, each lowercasing
 * the field before comparing it. The checks differ in strictness: some require exact model
 * equality, some accept variants through prefix or substring matches, and some also require a
 * manufacturer and one exact SDK level. No state is kept, so every call rereads Build.
 */
package unnamed;

import android.os.Build;

public abstract class DeviceQuirks {
    /**
     * The model must equal the literal in full, so any added prefix or suffix makes the check
     * false.
     */
    public static boolean isSmG9008wModel() {
        return "sm-g9008w".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isGtI9082iApi16() {
        // All three conditions must hold, and the SDK level must be exactly JELLY_BEAN, so the
        // same model on any other release returns false.
        return Build.MODEL.toLowerCase().equals("gt-i9082i") && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN && Build.MANUFACTURER.toLowerCase().equals("samsung");
    }

    public static boolean isMk16iApi10() {
        return Build.MODEL.toLowerCase().equals("mk16i") && Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1 && Build.MANUFACTURER.toLowerCase().equals("sony ericsson");
    }

    public static boolean isXt702Model() {
        return "xt702".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isZteU950() {
        // The manufacturer must match exactly, while the model only has to contain the literal, so
        // extra text before or after it still matches.
        return "zte".equals(Build.MANUFACTURER.toLowerCase()) && Build.MODEL.toLowerCase().contains("zte u950");
    }

    public static boolean isZteU985() {
        return "zte".equals(Build.MANUFACTURER.toLowerCase()) && Build.MODEL.toLowerCase().contains("zte u985");
    }

    public static boolean isZteCn600() {
        return "zte-c n600".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isAmoiN807() {
        return "amoi n807".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isC8500() {
        return "c8500".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isCoolpad5219() {
        return Build.MODEL.toLowerCase().equals("coolpad 5219");
    }

    public static boolean isDeovoV5() {
        return "deovo v5".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isE15i() {
        return "e15i".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isMokeeGtN7100() {
        // Uses Build.HOST, the name of the machine that built the firmware, so only builds whose
        // host contains the literal match.
        return Build.MODEL.toLowerCase().contains("gt-n7100") && Build.HOST.toLowerCase().contains("mokee");
    }

    public static boolean isGtP1000() {
        return "gt-p1000".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isGtS5830() {
        return "gt-s5830".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isGtS5830i() {
        // Exact equality keeps this check apart from isGtS5830, so each of the two models passes
        // only its own check.
        return "gt-s5830i".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isGtS5838Prefix() {
        // Prefix match: any model that starts with the literal returns true, whatever suffix
        // follows.
        return Build.MODEL.toLowerCase().startsWith("gt-s5838");
    }

    public static boolean isHtcOneX() {
        return "htc".equals(Build.MANUFACTURER.toLowerCase()) && Build.MODEL.toLowerCase().contains("htc one x");
    }

    public static boolean isD516dApi18() {
        // Compares Build.PRODUCT rather than MODEL, together with the manufacturer and an SDK
        // level of exactly JELLY_BEAN_MR2.
        return Build.PRODUCT.toLowerCase().equals("d516d") && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.MANUFACTURER.toLowerCase().equals("htc");
    }

    public static boolean isH60L01Api19() {
        return Build.PRODUCT.toLowerCase().equals("h60-l01") && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT && Build.MANUFACTURER.toLowerCase().equals("huawei");
    }

    public static boolean isHuaweiMt7() {
        // Both substrings may appear anywhere in the model and in either order.
        return Build.MODEL.toLowerCase().contains("huawei") && Build.MODEL.toLowerCase().contains("mt7");
    }

    public static boolean isHuaweiP7() {
        return Build.MODEL.toLowerCase().contains("huawei") && Build.MODEL.toLowerCase().contains("p7");
    }

    public static boolean isMb525Prefix() {
        return Build.MODEL.toLowerCase().startsWith("mb525");
    }

    public static boolean isMb526Prefix() {
        return Build.MODEL.toLowerCase().startsWith("mb526");
    }

    public static boolean isMe525Prefix() {
        return Build.MODEL.toLowerCase().startsWith("me525");
    }

    public static boolean isMe526Prefix() {
        return Build.MODEL.toLowerCase().startsWith("me526");
    }

    public static boolean isMe860Prefix() {
        return Build.MODEL.toLowerCase().startsWith("me860");
    }

    public static boolean isMeizuMx() {
        // A substring test, so a product that passes isMeizuMx2 or isMeizuMx3 also passes this
        // check, because their literals contain this one.
        return Build.PRODUCT.toLowerCase().contains("meizu_mx");
    }

    public static boolean isMeizuMx2() {
        return Build.PRODUCT.toLowerCase().contains("meizu_mx2");
    }

    public static boolean isMeizuMx3() {
        return Build.PRODUCT.toLowerCase().contains("meizu_mx3");
    }

    public static boolean isMi2() {
        return "mi 2".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isMilestone() {
        // An exact match, so a model that passes isMilestoneXt720 returns false here.
        return "milestone".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }

    public static boolean isMilestoneXt720() {
        return "milestone xt720".equalsIgnoreCase(Build.MODEL.toLowerCase());
    }
}
