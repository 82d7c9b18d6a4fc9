package com.valtaza.mobile.outside;

import android.content.Context;

import unnamed.StartInfo;

/**
 * Ad page of pages 9850-9857 and 9859 (slot 9240).
 */
public class O2Activity extends OutAdPageActivity {
    public static final Companion Companion = new Companion();

    @Override
    public void initData() {
        showAdOnly();
    }

    public static final class Companion {
        public void start(Context context, int page, StartInfo startInfo) {
            startPage(context, pageIntent(context, O2Activity.class, page, startInfo));
        }
    }
}
