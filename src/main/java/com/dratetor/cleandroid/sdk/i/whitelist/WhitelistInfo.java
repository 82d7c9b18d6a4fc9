package com.dratetor.cleandroid.sdk.i.whitelist;

import android.os.Bundle;

/**
 * One whitelist entry: a path, prefix or name that cleaning leaves alone.
 */
public class WhitelistInfo {
    public int type;
    public String value;
    public int flag;
    public String desc;
    public String packageName;
    public Bundle bundle;
}
