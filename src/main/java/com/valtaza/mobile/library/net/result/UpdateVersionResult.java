package com.valtaza.mobile.library.net.result;

/**
 * Reply of app/upd: the newest version of the app and where its APK is; empty data when there is
 * none.
 */
public class UpdateVersionResult extends BaseResult {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        public int versionCode;

        public String versionName;

        public String url;

        /**
         * What the new version brings, shown to the user.
         */
        public String desc;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }
    }
}
