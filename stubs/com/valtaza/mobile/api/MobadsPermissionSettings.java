// Stand-in for the Baidu mobile ads SDK's permission switches. The stand-in reads nothing, so the
// switches are taken and dropped.
package com.valtaza.mobile.api;

public class MobadsPermissionSettings {
    public static void setPermissionReadDeviceID(boolean allow) {
    }

    public static void setPermissionAppList(boolean allow) {
    }

    public static void setPermissionLocation(boolean allow) {
    }

    public static void setPermissionStorage(boolean allow) {
    }
}
