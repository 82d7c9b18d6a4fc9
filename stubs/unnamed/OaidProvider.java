// Stands in for the OAID helper library's entry (device advertising id): there is no OAID
// provider service on this host, so init learns nothing and oaid() answers null ("not supported"),
// on which the callers fall back to their own ids.
package unnamed;

import android.content.Context;

public interface OaidProvider {

    static void init(Context context, CrashConfig config) {
    }

    static String oaid() {
        return null;
    }
}
