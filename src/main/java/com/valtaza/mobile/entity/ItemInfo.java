package com.valtaza.mobile.entity;

import java.util.ArrayList;

/**
 * One row of the WeChat clean: a scan item (title, icon, type and the ChildItemInfo holding its
 * paths) while scanning, and a group header (title, size text, checked) of the result list.
 */
public class ItemInfo {
    public String title;
    public int resource;
    public String type;
    /** Formatted size shown on the row, e.g. "3.2MB". */
    public String size;
    public long sizeFile;
    public boolean isCheck;
    /** Set once the item's size task has finished. */
    public boolean finish;
    public ChildItemInfo childItemInfo;
    /** Files found under the item's paths, kept for the detail pages. */
    public ArrayList<RealmFileObject> realmFileObjects;

    public ItemInfo(String title) {
        this.title = title;
    }

    public ItemInfo(String title, String size, boolean isCheck) {
        this.title = title;
        this.size = size;
        this.isCheck = isCheck;
    }

    public ItemInfo(boolean isCheck, String title, int resource) {
        this.isCheck = isCheck;
        this.title = title;
        this.resource = resource;
    }
}
