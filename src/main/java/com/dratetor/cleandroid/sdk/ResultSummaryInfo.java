package com.dratetor.cleandroid.sdk;

/**
 * Totals of a scan: all trash, and the part that is selected for cleaning.
 */
public class ResultSummaryInfo {
    public long count;
    public long size;
    public long selectedCount;
    public long selectedSize;
}
