/*
 * Fixed catalogue of the permission reminders, each pairing a string id with an integer weight.
 * Reminders use the id as the prefix of every preference key they write, so ids must stay
 * distinct.
 */
package com.valtaza.mobile.library.authremind;

/*
 * 权限枚举：权限id与权重
 * */
public enum AuthCodes {
    WRITE_STORAGE("101",99),
    GROUP("201",97),
    NOTIFY("202",79),
    POWER_PROTECT("203",78),
    SYSTEM_WINDOW("204",77),
    BATTERY_OPTIMIZATIONS("205",76),
    PACKAGE_USAGE("206",75),
    NOTIFICATION_MANAGER("207",74),
    WALL_PAPER("208",73),
    AUXILIARY_FUN("301",98),
    BOOT_COMPLETED("302",89),
    CALL("303",88);

    public String authId;//权限id
    public int weight;//权限权重

    AuthCodes(String authId,int weight) {
        this.authId = authId;
        this.weight=weight;
    }

    public String getAuthId() {
        return authId;
    }
    public int getWeight() {
        return weight;
    }
}
