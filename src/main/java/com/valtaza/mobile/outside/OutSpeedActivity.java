package com.valtaza.mobile.outside;

import android.content.Context;

import com.sofo.ttclean.R;

/**
 * Speed-up prompt, page 9821, or with style2 page 9834 (its own ad slot); its button opens the
 * speed-up.
 */
public class OutSpeedActivity extends OutAdPageActivity {
    public static final Companion Companion = new Companion();

    @Override
    public void initView() {
        // extra_index 2 is the speed-up.
        bindPage("手机运行缓慢", "内存占用过高，建议立即加速", "一键加速", v -> openFeature(2));
    }

    @Override
    public void initData() {
        loadPageAd(findViewById(R.id.fl_out_ad), false);
    }

    public static final class Companion {
        public void start(Context context, boolean style2) {
            startPage(context, pageIntent(context, OutSpeedActivity.class, style2 ? 9834 : 9821, null));
        }
    }
}
