package com.dratetor.cleandroid.sdk.i.professionalclear;

import java.util.List;

/**
 * The files of one kind found by the professional clean for one app.
 */
public class ProfessionalCategory {
    public int id;
    public String desc;
    public long size;
    public List<ProfessionalInfo> infoList;
}
