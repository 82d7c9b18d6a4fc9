package com.valtaza.mobile.library.net.result;

/**
 * Reply of the log collection config request.
 */
public class LogConfigResult extends BaseResult {

    public LogConfig data;

    public LogConfig getData() {
        return data;
    }

    public static class LogConfig {

        /**
         * 1 = collect the file log for upload.
         */
        public int collect;

        /**
         * Milliseconds after install at which the log is uploaded.
         */
        public long collectTime;

        public boolean collectLog() {
            return collect == 1;
        }

        public long getCollectTime() {
            return collectTime;
        }
    }
}
