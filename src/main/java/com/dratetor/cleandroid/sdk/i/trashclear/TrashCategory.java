package com.dratetor.cleandroid.sdk.i.trashclear;

import java.util.ArrayList;

/**
 * The trash of one type found by a scan, with its totals.
 */
public class TrashCategory {
    public int type;
    public String desc;
    public int iconResId;
    public long count;
    public long size;
    public long selectedCount;
    public long selectedSize;
    public boolean isSelectedAll;
    public ArrayList<TrashInfo> trashInfoList;

    public TrashCategory(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "TrashCategory{type=" + type + ", count=" + count + ", size=" + size + ", selectedSize=" + selectedSize + "}";
    }
}
