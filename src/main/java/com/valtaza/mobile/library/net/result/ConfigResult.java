package com.valtaza.mobile.library.net.result;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of app/ucfg: the remote config, cached by ConfigCache.
 */
public class ConfigResult extends BaseResult {

    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * A section the reply leaves out keeps its empty default, whose URLs are null: the callers
     * then use the default server.
     */
    public static class Data {

        @SerializedName("tmstamp")
        public long timestamp;

        public H5 h5 = new H5();

        public Log log = new Log();

        public Biz biz = new Biz();

        /**
         * Where the config itself is fetched from.
         */
        public Ris ris = new Ris();

        @SerializedName("base")
        public BaseConfig baseConfig = new BaseConfig();

        @SerializedName("cvt")
        public Convert convert;

        public Ad ad = new Ad();

        public long getTimestamp() {
            return timestamp;
        }

        public H5 getH5() {
            return h5;
        }

        public Log getLog() {
            return log;
        }

        public Biz getBiz() {
            return biz;
        }

        public Ris getRis() {
            return ris;
        }

        public BaseConfig getBaseConfig() {
            return baseConfig;
        }

        public Convert getConvert() {
            return convert;
        }

        public Ad getAd() {
            return ad;
        }
    }

    /**
     * Base URL of the H5 pages (user protocol, privacy policy).
     */
    public static class H5 {

        public String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Stats server: its base URL and the heartbeat interval bounds in minutes.
     */
    public static class Log {

        public String url;

        public Hbeat hbeat = new Hbeat();

        public String getUrl() {
            return url;
        }

        public Hbeat getHbeat() {
            return hbeat;
        }
    }

    public static class Hbeat {

        public int crontmMin;

        public int crontmMax;

        public int getCrontmMin() {
            return crontmMin;
        }

        public int getCrontmMax() {
            return crontmMax;
        }
    }

    public static class Biz {
    }

    public static class Ris {

        public String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Switches, 1 = on.
     */
    public static class BaseConfig {

        @SerializedName("fkpssw")
        public int forkProcess;

        @SerializedName("acfkpssw")
        public int accountForkProcess;

        public int musicKeepLive;

        public int innerGuide;

        public int getForkProcess() {
            return forkProcess;
        }

        public int getAccountForkProcess() {
            return accountForkProcess;
        }

        public int getMusicKeepLive() {
            return musicKeepLive;
        }

        public boolean needShowInnerGuide() {
            return innerGuide == 1;
        }
    }

    /**
     * Ad-attribution conversion rules, for the active callback (acb) and the key-behaviour
     * callback (kbcb).
     */
    public static class Convert {

        @SerializedName("acb")
        public ConvertConfig activeCallback;

        @SerializedName("kbcb")
        public ConvertConfig keyBehaviorCallback;

        public ConvertConfig getActiveCallback() {
            return activeCallback;
        }

        public ConvertConfig getKeyBehaviorCallback() {
            return keyBehaviorCallback;
        }
    }

    public static class ConvertConfig {

        public List<Integer> userAgreePrivacy;

        public int userAgreePrivacyPopup;

        public List<Integer> functionFinish;

        public List<String> functionStart;

        public Integer homeCount;

        public List<Integer> getUserAgreePrivacy() {
            return userAgreePrivacy;
        }

        public int getUserAgreePrivacyPopup() {
            return userAgreePrivacyPopup;
        }

        public List<Integer> getFunctionFinish() {
            return functionFinish;
        }

        public List<String> getFunctionStart() {
            return functionStart;
        }

        public Integer getHomeCount() {
            return homeCount;
        }
    }

    /**
     * rtq 1 = ask the server for the ad slot strategy (ad/strategy).
     */
    public static class Ad {

        public int rtq;

        public int getRtq() {
            return rtq;
        }
    }
}
