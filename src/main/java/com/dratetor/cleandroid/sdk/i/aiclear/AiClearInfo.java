package com.dratetor.cleandroid.sdk.i.aiclear;

/**
 * One file that the AI clean judged removable.
 */
public class AiClearInfo {
    public int categoryID;
    public String path;
    public long size;
    public long time;
    public String hash;
}
