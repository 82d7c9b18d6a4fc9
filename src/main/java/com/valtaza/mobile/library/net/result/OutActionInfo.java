package com.valtaza.mobile.library.net.result;

import java.util.Map;

/**
 * Out-page config of one trigger action: its switch, its interval (milliseconds) and its pages by
 * page id.
 */
public class OutActionInfo {

    public int open;

    public int ignoreCommonInterval;

    public long interval;

    public Map<Integer, PageInfo> styleList;

    public boolean isOpen() {
        return open == 1;
    }

    public boolean isIgnoreCommonInterval() {
        return ignoreCommonInterval == 1;
    }

    public long getInterval() {
        return interval;
    }

    public Map<Integer, PageInfo> getStyleList() {
        return styleList;
    }

    /**
     * Caps of one page; delayStrategy 1 = wait for the page's ad before showing it.
     */
    public static class PageInfo {

        public long interval;

        public int hourMaxCount;

        public int dayMaxCount;

        public int hideAbnormal;

        public int delayStrategy;

        public long getInterval() {
            return interval;
        }

        public int getHourMaxCount() {
            return hourMaxCount;
        }

        public int getDayMaxCount() {
            return dayMaxCount;
        }

        public boolean hideOnAbnormalUser() {
            return hideAbnormal == 1;
        }

        public boolean isDelayStrategy() {
            return delayStrategy == 1;
        }
    }
}
