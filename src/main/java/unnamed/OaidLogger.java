/*
 * Writes debug logs under the "OAID" tag only while the static enabled flag is true, printing
 * "<null>" for a null object.
 */
package unnamed;

import android.util.Log;

public abstract class OaidLogger {

    public static boolean enabled;

    public static void log(Object obj) {
        if (enabled) {
            if (obj == null) {
                obj = "<null>";
            }
            Log.d("OAID", obj.toString());
        }
    }
}
