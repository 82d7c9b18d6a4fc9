package com.valtaza.mobile.entity;

/**
 * The junk the user has selected for cleaning.
 */
public class GarbageSelectInfo {
    public long checkedSize;
}
