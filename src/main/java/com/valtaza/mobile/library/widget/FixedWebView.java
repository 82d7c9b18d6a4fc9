/*
 * Extends the com.tencent.smtt.sdk WebView and passes the context from each of its two
 * constructors through ContextHelper. On API 21 and 22, fixContext substitutes a context made by
 * createConfigurationContext with an empty Configuration; on other versions the given context is
 * used unchanged.
 */
package com.valtaza.mobile.library.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class FixedWebView extends WebView {

    public static final ContextHelper contextHelper = new ContextHelper();

    public FixedWebView(Context context, AttributeSet attrs) {
        super(contextHelper.fixContext(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(contextHelper.fixContext(context), attrs, defStyleAttr);
    }

    public static final class ContextHelper {
        public ContextHelper() {
        }

        public final Context fixContext(Context context) {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? context.createConfigurationContext(new Configuration()) : context;
        }
    }
}
