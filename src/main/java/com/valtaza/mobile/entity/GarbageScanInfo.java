package com.valtaza.mobile.entity;

/**
 * One state of a junk scan as the pages show it: the size found so far, the total, the path being
 * scanned and whether the scan has finished.
 */
public class GarbageScanInfo {
    public long scanSize;
    public long totalSize;
    public String scanPath;
    public boolean isScanFinish;

    public GarbageScanInfo() {
    }

    public GarbageScanInfo(long scanSize, long totalSize, String scanPath) {
        this.scanSize = scanSize;
        this.totalSize = totalSize;
        this.scanPath = scanPath;
    }
}
