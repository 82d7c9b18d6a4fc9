package com.valtaza.mobile.outside;

import android.content.Context;
import android.view.View;

import com.sofo.ttclean.R;

/**
 * Ad page: page 9831, or with fullScreen page 9835 (its own slot); closeable shows the close
 * entry at once.
 */
public class OutAdActivity extends OutAdPageActivity {
    public static final String EXTRA_CLOSEABLE = "out_ad_closeable";
    public static final Companion Companion = new Companion();

    @Override
    public void initData() {
        showAdOnly();
        findViewById(R.id.iv_out_close).setVisibility(getIntent().getBooleanExtra(EXTRA_CLOSEABLE, true) ? View.VISIBLE : View.GONE);
    }

    public static final class Companion {
        public void start(Context context) {
            start(context, true, false);
        }

        public void start(Context context, boolean closeable, boolean fullScreen) {
            startPage(context, pageIntent(context, OutAdActivity.class, fullScreen ? 9835 : 9831, null)
                    .putExtra(EXTRA_CLOSEABLE, closeable));
        }
    }
}
