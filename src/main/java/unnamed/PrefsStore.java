package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;
import com.valtaza.mobile.library.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's key-value stores ("byteww_llqql_user_st", "byteww_llqql_delay_time", ...): each is
 * the MMKV store of that id, the same one that MmkvStores hands out.
 */
public final class PrefsStore {

    private static final Map<String, PrefsStore> STORES = new HashMap<>();

    private final MMKV mmkv;

    private PrefsStore(MMKV mmkv) {
        this.mmkv = mmkv;
    }

    public static synchronized PrefsStore get(String name) {
        PrefsStore store = STORES.get(name);
        if (store == null) {
            store = new PrefsStore(getMmkv(name));
            STORES.put(name, store);
        }
        return store;
    }

    public static MMKV getMmkv(String id) {
        MMKV.initialize(BaseApplication.getAppContext());
        return MMKV.mmkvWithID(id);
    }

    public static SharedPreferences getPreferences(String name) {
        return BaseApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mmkv.contains(key);
    }

    public void remove(String key) {
        mmkv.remove(key);
    }

    public void put(String key, long value) {
        mmkv.putLong(key, value);
    }

    public void put(String key, int value) {
        mmkv.putInt(key, value);
    }

    public void putInt(String key, int value) {
        mmkv.putInt(key, value);
    }

    public void putLong(String key, long value) {
        mmkv.putLong(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mmkv.putBoolean(key, value);
    }

    public void putString(String key, String value) {
        mmkv.putString(key, value);
    }

    public int getInt(String key, int def) {
        return mmkv.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return mmkv.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return mmkv.getBoolean(key, def);
    }

    public String getString(String key) {
        return mmkv.getString(key, null);
    }

    public String getString(String key, String def) {
        return mmkv.getString(key, def);
    }
}
