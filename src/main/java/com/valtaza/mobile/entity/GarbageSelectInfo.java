package com.valtaza.mobile.entity;

/**
 * The size of the junk that is checked for cleaning.
 */
public class GarbageSelectInfo {
    public long checkedSize;

    public GarbageSelectInfo(long checkedSize) {
        this.checkedSize = checkedSize;
    }
}
