package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtaza.mobile.library.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's key-value stores ("byteww_llqql_user_st", "byteww_llqql_delay_time", ...), one
 * SharedPreferences file each.
 */
public final class PrefsStore {

    private static final Map<String, PrefsStore> STORES = new HashMap<>();

    private final SharedPreferences prefs;

    private PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized PrefsStore get(String name) {
        PrefsStore store = STORES.get(name);
        if (store == null) {
            store = new PrefsStore(getPreferences(name));
            STORES.put(name, store);
        }
        return store;
    }

    public static SharedPreferences getPreferences(String name) {
        return BaseApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void put(String key, long value) {
        putLong(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }
}
