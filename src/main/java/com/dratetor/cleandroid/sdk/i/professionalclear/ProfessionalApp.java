package com.dratetor.cleandroid.sdk.i.professionalclear;

/**
 * An app that the professional clean knows (e.g. a messenger with its own media folders).
 */
public class ProfessionalApp {
    public int appID;
    public String desc;
    public String packageName;
}
