package com.valtaza.mobile.library.net.result;

import java.util.List;

/**
 * Reply of the device login: the server's ids for this device, its attribution and conversion
 * flags, the privacy switches and the home page config.
 */
public class LoginInfoResult extends BaseResult {

    public LoginInfo data;

    public LoginInfo getData() {
        return data;
    }

    public static class LoginInfo {

        /**
         * Seconds since the epoch.
         */
        public Integer activateTime;

        public Long hid;

        public Long sid;

        public String atrb;

        public Integer convert;

        public Integer activeAConvert;

        public Integer keyBehaviorConvert;

        public int privacyPopupSwitch;

        public int privacyDataSwitch;

        public MainUIConfig mainUIConfig;

        public Integer getActivateTime() {
            return activateTime;
        }

        public Long getHid() {
            return hid;
        }

        public Long getSid() {
            return sid;
        }

        public String getAtrb() {
            return atrb;
        }

        public Integer getConvert() {
            return convert;
        }

        public Integer getActiveAConvert() {
            return activeAConvert;
        }

        public Integer getKeyBehaviorConvert() {
            return keyBehaviorConvert;
        }

        public int getPrivacyPopupSwitch() {
            return privacyPopupSwitch;
        }

        public int getPrivacyDataSwitch() {
            return privacyDataSwitch;
        }

        public MainUIConfig getMainUIConfig() {
            return mainUIConfig;
        }
    }

    public static class MainUIConfig {

        public long tmstamp;

        /**
         * 1 = the "market" style home tabs.
         */
        public int style;

        public List<MainItemResult> mainItemList;

        public List<News> newsList;

        public long getTmstamp() {
            return tmstamp;
        }

        public boolean isMarketStyle() {
            return style == 1;
        }

        public List<MainItemResult> getMainItemList() {
            return mainItemList;
        }

        public List<News> getNewsList() {
            return newsList;
        }
    }

    /**
     * One news tab of the hot-spot page.
     */
    public static class News {
        /** Tab title. */
        public String title;
        /** Content channel of the tab's feed. */
        public int channelId;

        public String getTitle() {
            return title;
        }

        public int getChannelId() {
            return channelId;
        }
    }
}
