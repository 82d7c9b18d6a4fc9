/*
 * Configures a web view for in-app browsing and decides where each clicked link opens. The
 * constructor reads page codes from layout attributes, installs a navigation client and a chrome
 * client, applies fixed settings and consumes long presses. The navigation client hands non-http
 * schemes to other apps through a view intent and reloads redirects in place. It routes
 * user-clicked links by loadMode to this view, a new WebActivity or the system browser. Both
 * clients forward page start, finish and title events to the optional WebLoadListener, which
 * callers set after construction. Page codes, resident and clickSendEvent must be set before a
 * click to affect the activity it opens.
 */
package com.valtaza.mobile.webview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;

import com.byteww.llqql.R;
import com.valtaza.mobile.library.widget.FixedWebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Logger;
import kotlin.text.StringsKt;
import unnamed.ToastUtil;

/**
 * navigation webview
 */
public final class QLWebView extends FixedWebView {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    static {
        new Companion(null);
    }
    /**
     * Layout-inflation constructor; passing 0 as the default style attribute means only attrs and
     * the theme supply pageCode and detailPageCode.
     */
    public QLWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Forwarded unchanged as the last launch argument when loadMode is 1.
     */
    public boolean clickSendEvent;
    /**
     * Passed as enterCode to WebActivity launch in loadMode 1; it starts from the layout
     * attribute, is 0 when that is absent, and setPageCode overrides it.
     */
    public int pageCode;
    /**
     * Passed twice, as both pageCode and detailPageCode, to a WebActivity opened in loadMode 1.
     */
    public int detailPageCode;
    public final void setPageCode(int pageCode) {
        this.pageCode = pageCode;
    }

    public final void setDetailPageCode(int detailPageCode) {
        this.detailPageCode = detailPageCode;
    }

    public final void setClickSendEvent(boolean clickSendEvent) {
        this.clickSendEvent = clickSendEvent;
    }

    /**
     * Chooses where a user-clicked http link opens: 0 in this view, 1 in a new WebActivity, 2 in
     * the system browser; any other value leaves the decision to the base client.
     */
    public int loadMode;
    /**
     * Mapped to titleStyle 1 when true and 0 when false for a WebActivity opened in loadMode 1.
     */
    public boolean resident;
    /**
     * Null until setWebLoadListener is called, so every client callback checks it before
     * forwarding.
     */
    public WebLoadListener webLoadListener;

    public final void setLoadMode(int mode) {
        this.loadMode = mode;
    }

    public final void setIsResident(boolean resident) {
        this.resident = resident;
    }

    public final void setWebLoadListener(WebLoadListener webLoadListener) {
        // The Kotlin intrinsic check throws on null, so this setter cannot clear an installed
        // listener.
        Intrinsics.checkParameterIsNotNull(webLoadListener, "webLoadListener");
        this.webLoadListener = webLoadListener;
    }

    public final class NavigationClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Base handling runs first; events that arrive before a listener is set are dropped.
            if (QLWebView.this.webLoadListener != null) {
                QLWebView.this.webLoadListener.onWebPageFinished(url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (QLWebView.this.webLoadListener != null) {
                QLWebView.this.webLoadListener.onWebPageStarted(url);
            }
        }

        /**
         * Returning true tells the view this method handled the url and it must not load it. Every
         * path that does not return true falls through to the base client's decision: a null url
         * or view, a scheme intent no app resolves, a browser lookup that fails in loadMode 2, and
         * an unknown loadMode.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && view != null) {
                if (!StringsKt.startsWith(url, "http", false)) {
                    Uri uri = Uri.parse(url);
                    Logger.debug("schema 跳转%s", new Object[]{uri.toString()});
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    Context context = QLWebView.this.getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "context");
                    // The intent is started only when some activity resolves it, which avoids
                    // ActivityNotFoundException; with no handler the scheme url drops through to
                    // the base client below.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        // Resolution can succeed while startActivity still throws, so the failure
                        // is shown as a toast and the url is still reported as handled.
                        try {
                            QLWebView.this.getContext().startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.show("Can not start resolve activity.Please install and try again");
                        }
                        return true;
                    }
                } else {
                    WebView.HitTestResult hit = view.getHitTestResult();
                    // A missing hit result or one of type 0 is not treated as a user tap: it
                    // always loads in this view, regardless of loadMode.
                    if (hit == null || hit.getType() == 0) {
                        Logger.debug("重定向跳转：" + url, new Object[0]);
                        view.loadUrl(url);
                        return true;
                    }
                    Logger.debug("hit：" + hit.getType(), new Object[0]);
                    switch (QLWebView.this.loadMode) {
                        case 0:
                            Logger.debug("默认跳转：" + url, new Object[0]);
                            view.loadUrl(url);
                            return true;
                        case 1:
                            Logger.debug("新Activity跳转：" + url, new Object[0]);
                            Context launchContext = QLWebView.this.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(launchContext, "context");
                            // Opens a new WebActivity with the url as both address and title, from
                            // set to function, detailPageCode as page and detail code, and
                            // pageCode as enterCode. It also passes exitCode 0, titleStyle 1 when
                            // resident, no loading dialog, and clickSendEvent unchanged.
                            WebActivity.Companion.launch(launchContext, url, url, "function", QLWebView.this.detailPageCode, QLWebView.this.detailPageCode, QLWebView.this.pageCode, 0, QLWebView.this.resident ? 1 : 0, false, QLWebView.this.clickSendEvent);
                            return true;
                        case 2:
                            Logger.debug("系统浏览器跳转：" + url, new Object[0]);
                            Intent browserIntent = new Intent("android.intent.action.VIEW");
                            // The new-task flag lets the start succeed even when the view's
                            // context is not an activity.
                            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            browserIntent.setData(Uri.parse(url));
                            Context browserContext = QLWebView.this.getContext();
                            Intrinsics.checkExpressionValueIsNotNull(browserContext, "context");
                            if (browserIntent.resolveActivity(browserContext.getPackageManager()) != null) {
                                QLWebView.this.getContext().startActivity(browserIntent);
                                return true;
                            }
                            // No browser resolved the intent, so the switch is left and the base
                            // client decides.
                            break;
                    }
                }
            }
            Logger.debug("无结果跳转：" + url, new Object[0]);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Forwards each received page title to the listener; WebActivity, as a listener, replaces its
     * title bar text with it.
     */
    public final class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (QLWebView.this.webLoadListener != null) {
                QLWebView.this.webLoadListener.onWebPageReceivedTitle(title);
            }
        }
    }

    /**
     * Callbacks forwarded from the navigation and chrome clients; url and title arrive exactly as
     * the web engine reported them.
     */
    public interface WebLoadListener {
        void onWebPageFinished(String url);

        void onWebPageReceivedTitle(String title);

        void onWebPageStarted(String url);
    }

    public QLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Reads the QLWebView styleable attributes from attrs and the theme; both codes default to
        // 0 when not set.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.QLWebView, defStyleAttr, 0);
        this.pageCode = array.getInt(R.styleable.QLWebView_pageCode, 0);
        this.detailPageCode = array.getInt(R.styleable.QLWebView_detailPageCode, 0);
        // Recycled only after both reads, because values cannot be read from a TypedArray once it
        // is recycled.
        array.recycle();
        // Installing both clients here ties page events and link routing to this view's fields
        // from the moment it is created.
        setWebViewClient(new NavigationClient());
        setWebChromeClient(new ChromeClient());
        setBackgroundColor(Color.WHITE);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setPluginState(WebSettings.PluginState.ON);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setJavaScriptEnabled(true);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setSupportZoom(false);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        // Images load automatically only on KitKat and later; earlier releases leave automatic
        // image loading off.
        getSettings().setLoadsImagesAutomatically(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setAllowFileAccess(true);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setAllowContentAccess(true);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportMultipleWindows(true);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setBlockNetworkImage(false);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setBuiltInZoomControls(false);
        getSettings().setAppCacheEnabled(true);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setDatabaseEnabled(true);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setLoadWithOverviewMode(true);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setUseWideViewPort(true);
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setDefaultTextEncodingName("utf-8");
        Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
        getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        // The mixed-content setting exists only from Lollipop, hence the version check;
        // compatibility mode lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intrinsics.checkExpressionValueIsNotNull(getSettings(), "settings");
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Consuming every long press keeps the default long-press behaviour from running on this
        // view.
        setOnLongClickListener(ConsumeLongClickListener.INSTANCE);
    }
}
