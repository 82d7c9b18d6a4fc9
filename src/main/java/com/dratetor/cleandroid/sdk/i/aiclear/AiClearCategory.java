package com.dratetor.cleandroid.sdk.i.aiclear;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI clean results of one category.
 */
public class AiClearCategory {
    public int categoryID;
    public long size;
    public int count;
    public List<AiClearInfo> aiClearInfoList = new ArrayList<>();
}
