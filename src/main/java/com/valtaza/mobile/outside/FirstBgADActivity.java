package com.valtaza.mobile.outside;

import android.content.Context;

import unnamed.StartInfo;

/**
 * Ad page shown the first time the app goes to the background (page 9905).
 */
public class FirstBgADActivity extends OutAdPageActivity {
    public static final Companion Companion = new Companion();

    @Override
    public void initData() {
        showAdOnly();
    }

    public static final class Companion {
        public void start(Context context, StartInfo startInfo) {
            startPage(context, pageIntent(context, FirstBgADActivity.class, 9905, startInfo));
        }
    }
}
