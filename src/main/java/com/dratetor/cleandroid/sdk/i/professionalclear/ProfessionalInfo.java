package com.dratetor.cleandroid.sdk.i.professionalclear;

/**
 * One file found by the professional clean.
 */
public class ProfessionalInfo {
    public String path;
    public long size;
    public long time;
}
