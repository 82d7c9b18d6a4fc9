/*
 * Process-wide holder for one SharedPreferences instance taken from AppChannel, offering long
 * reads and synchronous long writes.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

  public static volatile PrefsHelper instance;
  public SharedPreferences prefs = null;

  public static PrefsHelper getInstance() {
    if (instance == null) {
      synchronized (PrefsHelper.class) {
        instance = new PrefsHelper();
        // The preferences are looked up once, when the instance is first created, and reused by
        // every later call.
        instance.prefs = AppChannel.getInstance().getPreferences(null);
      }
    }
    return instance;
  }

  public void putLong(Context context, String key, long value) {
    // Writes are silently skipped when no preferences were obtained.
    if(prefs != null) {
      SharedPreferences.Editor editor = prefs.edit();
      editor.putLong(key, value);
      // commit writes synchronously, so the caller blocks until the value is stored.
      editor.commit();
    }
  }

  public long getLong(Context context, String key, long defVal) {
    if(prefs != null) {
      return prefs.getLong(key, defVal);
    }
    return 0;
  }

}
