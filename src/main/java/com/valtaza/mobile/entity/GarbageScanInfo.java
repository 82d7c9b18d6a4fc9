package com.valtaza.mobile.entity;

/**
 * The junk scan as the pages show it: the size to show, the total found, the path being scanned.
 */
public class GarbageScanInfo {
    public long totalSize;
    public long scanSize;
    public String scanPath;
    public boolean isScanFinish;

    public GarbageScanInfo() {
    }

    public GarbageScanInfo(long totalSize, long scanSize, String scanPath) {
        this.totalSize = totalSize;
        this.scanSize = scanSize;
        this.scanPath = scanPath;
    }
}
