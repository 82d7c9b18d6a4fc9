package com.valtaza.mobile.outside;

import android.content.Context;

import com.sofo.ttclean.R;

import unnamed.StartInfo;

/**
 * Common out page of pages 9811-9824: a prompt to optimise the phone that opens the app, with the
 * page's ad under it.
 */
public class CommonOutActivity extends OutAdPageActivity {
    public static final Companion Companion = new Companion();

    @Override
    public void initView() {
        bindPage("手机需要优化", "清理垃圾、释放内存，让手机更流畅", "立即优化", v -> openFeature(0));
    }

    @Override
    public void initData() {
        loadPageAd(findViewById(R.id.fl_out_ad), false);
    }

    public static final class Companion {
        public void start(Context context, int page, StartInfo startInfo) {
            startPage(context, pageIntent(context, CommonOutActivity.class, page, startInfo));
        }
    }
}
