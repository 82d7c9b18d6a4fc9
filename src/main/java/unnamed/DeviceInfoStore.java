package unnamed;

import com.valtaza.mobile.library.net.result.DeviceLoginResult;
import com.valtaza.mobile.library.net.result.PreLoginResult;

import java.util.HashMap;

/**
 * The server's ids of this device (sid, hid), its activation time, attribution and conversion
 * flags, kept in the store "byteww_llqql_user_st". A new install has sid 0 until its pre-login is
 * answered.
 */
public final class DeviceInfoStore {
    public static final DeviceInfoStore INSTANCE = new DeviceInfoStore();

    public static long sid = PrefsStore.get("byteww_llqql_user_st").getLong("sid", 0);
    public static long hid = PrefsStore.get("byteww_llqql_user_st").getLong("hid", 0);

    public SessionCallback sessionCallback;

    public long getSid() {
        return sid;
    }

    public SessionCallback getSessionCallback() {
        return sessionCallback;
    }

    /**
     * Null values leave the stored ones as they are.
     */
    public void updateDeviceInfo(Integer activateTime, Long hid, Long sid, String atrb, Integer convert, Integer activeAConvert, Integer keyBehaviorConvert) {
        PrefsStore store = PrefsStore.get("byteww_llqql_user_st");
        if (activateTime != null) {
            store.putLong("device_activate_time", activateTime);
        }
        if (hid != null) {
            DeviceInfoStore.hid = hid;
            store.putLong("hid", hid);
        }
        if (sid != null) {
            DeviceInfoStore.sid = sid;
            store.putLong("sid", sid);
        }
        if (atrb != null) {
            store.putString("atrb", atrb);
        }
        if (convert != null) {
            store.putInt("convert", convert);
        }
        if (activeAConvert != null) {
            store.putInt("active_a_convert", activeAConvert);
        }
        if (keyBehaviorConvert != null) {
            store.putInt("key_behavior_convert", keyBehaviorConvert);
        }
    }

    /**
     * Starts the pre-login of a device the server does not know yet (no sid) and returns true;
     * the listener is told once it is answered. Returns false, sending nothing, when there is a
     * sid.
     */
    public boolean tryPreLogin(LoginCallback2 listener) {
        if (sid != 0) {
            return false;
        }
        StatsInfoProvider.getInstance().request("user/plogin", new HashMap<>(), PreLoginResult.class, new PreLoginCallback(listener));
        return true;
    }

    /**
     * Logs the device in again, telling the server the trigger key and its delay.
     */
    public static void uploadLogin(DeviceInfoStore store, String key, long delay) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", key);
        params.put("delay", delay);
        StatsInfoProvider.getInstance().request("user/login", params, DeviceLoginResult.class, new LoginCallback());
    }
}
