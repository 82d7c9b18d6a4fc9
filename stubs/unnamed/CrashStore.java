// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. The SDK's record of its last crash, in the app's preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class CrashStore {
    public final SharedPreferences prefs;

    public CrashStore(Context context) {
        prefs = context.getSharedPreferences("bd_ad_crash", Context.MODE_PRIVATE);
    }

    public static String read(CrashStore store, String key) {
        return store.prefs.getString(key, "");
    }

    public static String readSnapshot(CrashStore store) {
        return store.prefs.getString("key_crash_snapshot", "");
    }

    public static void clear(CrashStore store) {
        store.prefs.edit().clear().apply();
    }
}
