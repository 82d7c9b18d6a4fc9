package com.valtaza.mobile.entity;

/**
 * Posted on "KEY_EB_REFRESH" by a detail page when it deletes files: the file type cleaned and the
 * size removed, so the WeChat clean page updates its totals.
 */
public class EBRefreshItem {
    public String fileType;
    public long size;

    public EBRefreshItem(String fileType, long size) {
        this.fileType = fileType;
        this.size = size;
    }
}
