package com.valtaza.mobile.library.net.result;

/**
 * Switch and intervals (milliseconds) common to all out pages.
 */
public class OutGlobalConfig {

    public int open;

    /**
     * No out page this long after install.
     */
    public int firstInterval;

    /**
     * Least gap between two out pages.
     */
    public int interval;

    public boolean isOpen() {
        return open == 1;
    }

    public int getFirstInterval() {
        return firstInterval;
    }

    public int getInterval() {
        return interval;
    }
}
