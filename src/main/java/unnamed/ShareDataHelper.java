/*
 * Reads string values from the "share_data" space through ServiceLocator.
 */
package unnamed;

import android.text.TextUtils;

public abstract class ShareDataHelper {
    public static final String SPACE_NAME = "share_data";

    public static String getSharedString(String key, String defValue) {
        return ServiceLocator.resolveString(key, defValue, false, resolveSpaceName(SPACE_NAME));
    }

    public static String resolveSpaceName(String spaceName) {
        // A null or empty name falls back to SPACE_NAME, so getSharedString always passes
        // "share_data".
        return TextUtils.isEmpty(spaceName) ? SPACE_NAME : spaceName;
    }
}
