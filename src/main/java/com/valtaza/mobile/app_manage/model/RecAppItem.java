package com.valtaza.mobile.app_manage.model;

import java.util.List;

/**
 * A kind of app the app manager groups (e.g. browsers), with the packages of that kind.
 */
public class RecAppItem {
    public String title;
    public int typeId;
    public int iconResId;
    public int summaryResId;
    public int detailResId;
    public int tipResId;
    public List<String> packageNames;
    public boolean enabled;
}
