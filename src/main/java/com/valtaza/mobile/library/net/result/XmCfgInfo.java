/*
 * Holds a configuration payload that Gson maps from short JSON keys: a global on/off switch, an
 * update timestamp and one nested item. The nested item has its own entry and icon switches, a
 * place id and an icon URL. Callers read the int switches through the boolean helpers, which treat
 * only the value 1 as on.
 */
package com.valtaza.mobile.library.net.result;

import com.google.gson.annotations.SerializedName;

public class XmCfgInfo {

    /**
     * Stays 1 when the JSON lacks "gsw", because Gson runs the implicit no-arg constructor and
     * keeps field initializers, so missing config reads as open.
     */
    @SerializedName("gsw")
    public int globalSwitch = 1;

    public long getUpdateTime() {
        return updateTime;
    }

    @SerializedName("tmstamp")
    public long updateTime;

    public int getGlobalSwitch() {
        return globalSwitch;
    }

    public XmCfgItemInfo getMainFloat() {
        return mainFloat;
    }

    /**
     * Only exactly 1 counts as open; 0, 2 or a negative value all read as closed.
     */
    public boolean isGlobalOpen() {
        return globalSwitch == 1;
    }

    public void setGlobalSwitch(int globalSwitch) {
        this.globalSwitch = globalSwitch;
    }

    @SerializedName("mf")
    public XmCfgItemInfo mainFloat;

    public void setMainFloat(XmCfgItemInfo mainFloat) {
        this.mainFloat = mainFloat;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing XmCfgInfo; the defaults are
     * entry on (1) and icon off (0).
     */
    public static class XmCfgItemInfo {

        @SerializedName("en_sw")
        public int enterSwitch = 1;

        @SerializedName("ic_sw")
        public int iconSwitch = 0;

        @SerializedName("plc_id")
        public String placeId;

        @SerializedName("ic_url")
        public String iconUrl;

        public int getEnterSwitch() {
            return enterSwitch;
        }

        public int getIconSwitch() {
            return iconSwitch;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPlaceId() {
            return placeId;
        }

        public boolean isEnterOpen() {
            return enterSwitch == 1;
        }

        /**
         * With the default iconSwitch of 0 this is false until the JSON sets "ic_sw" to exactly 1.
         */
        public boolean useXmImg() {
            return iconSwitch == 1;
        }

        public void setEnterSwitch(int enterSwitch) {
            this.enterSwitch = enterSwitch;
        }

        public void setIconSwitch(int iconSwitch) {
            this.iconSwitch = iconSwitch;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }
    }
}
