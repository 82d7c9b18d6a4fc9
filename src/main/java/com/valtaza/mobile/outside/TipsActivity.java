package com.valtaza.mobile.outside;

import android.view.View;
import android.widget.FrameLayout;

import com.sofo.ttclean.R;

import unnamed.TipsBuilder;

/**
 * Shows TipsBuilder's step-by-step tip for its text (extra tips_text) over the settings page just
 * opened; a tap closes it.
 */
public class TipsActivity extends OutBaseActivity {
    public static final String EXTRA_TEXT = "tips_text";
    public TipsBuilder tipsBuilder;

    @Override
    public int layoutId() {
        return R.layout.activity_tips;
    }

    @Override
    public void initView() {
        FrameLayout root = findViewById(R.id.fl_tips);
        String text = getIntent().getStringExtra(EXTRA_TEXT);
        tipsBuilder = new TipsBuilder(this, text == null ? "" : text);
        View tip = tipsBuilder.createTipView(root);
        if (tip != null) {
            root.addView(tip);
        }
        root.setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tipsBuilder.cancelAnimations();
    }
}
