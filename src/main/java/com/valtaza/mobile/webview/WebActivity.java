/*
 * Hosts a WebFragment in a full activity with a title bar, driven entirely by intent extras.
 * Companion.launch, or the static start wrapper, packs url, title, origin, page codes, title style
 * and flags into an intent. initData reads them back, styles the title bar and status bar,
 * optionally loads an ad into the splash container, and adds the fragment with an optional loading
 * dialog. The activity takes page titles from the fragment to retitle the bar, and clears the
 * container when an ad closes or fails. Back presses go to the fragment first, and a page opened
 * from launch returns to MainActivity when it closes.
 */
package com.valtaza.mobile.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.library.widget.CommonTitleBar;
import com.valtaza.mobile.main.MainActivity;

import java.util.HashMap;

import unnamed.ActivityLauncher;
import unnamed.AdError2;
import unnamed.AdFlyweight;
import unnamed.AdFlyweightCallback;
import unnamed.AdManager;
import unnamed.ADListener;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadingDialog;
import unnamed.StatusBarUtil;
import kotlin.text.StringsKt;
import unnamed.ViewUtil;

/**
 * Web activity.
 */
public final class WebActivity extends BaseActivity implements QLWebView.WebLoadListener, AdFlyweightCallback {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Every extra written here is read back under the same key in initData. enterCode and
         * exitCode go to ActivityLauncher.createIntent together with a fixed -1, and the given
         * context starts the activity. Null strings are rejected by the Kotlin checks before any
         * intent is built.
         */
        public final void launch(Context context, String url, String title, String from, int pageCode, int detailPageCode, int enterCode, int exitCode,
                                 int titleStyle, boolean needLoadingDialog,
                                 boolean isClickSendEvent) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(title, "title");
            Intrinsics.checkParameterIsNotNull(from, "from");
            Intent intent = ActivityLauncher.createIntent(context, WebActivity.class, enterCode, exitCode, -1);
            intent.putExtra("title_style", titleStyle);
            intent.putExtra("need_loading_dialog", needLoadingDialog);
            intent.putExtra("is_click_send_event", isClickSendEvent);
            intent.putExtra("web_page_code", pageCode);
            intent.putExtra("web_detail_page_code", detailPageCode);
            intent.putExtra("web_url", url);
            intent.putExtra("web_title", title);
            intent.putExtra("web_from", from);
            context.startActivity(intent);
        }
    }

    /**
     * 1 selects the white title bar with a black back icon and is passed to the fragment as true;
     * any other value keeps the default bar.
     */
    public int titleStyle;
    /**
     * Created in initData and null before that; while it is null, onBackPressed ignores the back
     * key.
     */
    public WebFragment webFragment;
    /**
     * Origin tag from the intent; the value launch makes back navigation open MainActivity.
     */
    public String webFrom;
    /**
     * Read from web_page_code in initData, so getPageCode returns 0 until then; it feeds the ad
     * request and the MainActivity launch.
     */
    public int pageCode;

    @Override
    public int getPageCode() {
        return pageCode;
    }

    @Override
    public void onAdFlyweightClick() {
    }

    public void onAdFlyweightLoad() {
    }

    @Override
    public void onAdFlyweightShow() {
    }


    /**
     * Empties and hides the splash ad container so nothing from the failed ad stays on screen.
     */
    @Override
    public void onAdFlyweightShowFailure(AdError2 adError) {
        Intrinsics.checkParameterIsNotNull(adError, "adError");
        ((FrameLayout) _$_findCachedViewById(com.byteww.llqql.R.id.splash_ad_root_view)).removeAllViews();
        ViewUtil.hide((FrameLayout) _$_findCachedViewById(com.byteww.llqql.R.id.splash_ad_root_view));
    }


    /**
     * Same cleanup as a failed show, run when the ad reports that it closed.
     */
    @Override
    public void onAdFlyweightClose() {
        ((FrameLayout) _$_findCachedViewById(com.byteww.llqql.R.id.splash_ad_root_view)).removeAllViews();
        ViewUtil.hide((FrameLayout) _$_findCachedViewById(com.byteww.llqql.R.id.splash_ad_root_view));
    }

    @Override
    public boolean isTrackPage() {
        return false;
    }

    /**
     * Lets the page show over the lock screen. The legacy flag is ORed into the window's
     * attributes object, and from O_MR1 the newer setShowWhenLocked call is used as well; the
     * window format is then set translucent.
     */
    @Override
    public void initWindow() {
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        WindowManager.LayoutParams lp = window.getAttributes();
        Window currentWindow = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(currentWindow, "window");
        lp.flags = currentWindow.getAttributes().flags | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

    }


    @Override
    public int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        // Defaults to 0 when the extra is missing, which selects the default title bar.
        titleStyle = getIntent().getIntExtra("title_style", 0);
        webFrom = getIntent().getStringExtra("web_from");
        // Style 1 hides both right icons, makes the bar and status bar white, and uses a black
        // back icon with dark title text; any other style only gives the status bar the common
        // colour.
        if (titleStyle != 1) {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.common_status_bar_bg_color));
        } else {
            ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.web_title)).setRightIcon1Visible(false);
            ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.web_title)).setRightIcon2Visible(false);
            ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.web_title)).setBgColor(R.color.white);
            ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.web_title)).setBackImg(R.drawable.ic_common_back_black);
            ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.web_title)).setTitleTextColor(Color.parseColor("#333333"));
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        }

        ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.web_title)).setTitle(getIntent().getStringExtra("web_title"));
        // Stored in the field so getPageCode and the ad request below see it.
        pageCode = getIntent().getIntExtra("web_page_code", 0);
        int detailPageCode = getIntent().getIntExtra("web_detail_page_code", 0);
        // The is_click_send_event flag is handed to the fragment as its last argument.
        boolean openUrl = getIntent().getBooleanExtra("is_click_send_event", false);

        // An ad is requested only when the inherited prePage equals 113; the request passes the
        // string 2040 and this page's code.
        if (prePage == 113) {
            AdManager.getInstance().loadAd("2040", pageCode, new ADListener() {

                @Override
                public void onADFallOut(AdFlyweight adFlyweight) {
                    Intrinsics.checkParameterIsNotNull(adFlyweight, "adFlyweight");
                    WebActivity activity = WebActivity.this;
                    FrameLayout frameLayout = (FrameLayout) activity._$_findCachedViewById(com.byteww.llqql.R.id.splash_ad_root_view);
                    Intrinsics.checkExpressionValueIsNotNull(frameLayout, "splash_ad_root_view");

                    // Shows the ad inside the splash container with this activity as callback, so
                    // its close and failure callbacks above clean the container.
                    adFlyweight.show(activity, frameLayout, WebActivity.this);
                }


                // If no ad arrives, the container is emptied and hidden, matching the show-failure
                // path.
                @Override
                public void onADFailed() {
                    ((FrameLayout) WebActivity.this._$_findCachedViewById(com.byteww.llqql.R.id.splash_ad_root_view)).removeAllViews();
                    ViewUtil.hide((FrameLayout) WebActivity.this._$_findCachedViewById(com.byteww.llqql.R.id.splash_ad_root_view));
                }
            });
        }
        // The fragment receives the url, whether the title style is 1, both page codes and the
        // click flag.
        this.webFragment = WebFragment.Companion.newInstance(getIntent().getStringExtra("web_url"), this.titleStyle == 1, this.pageCode, detailPageCode, openUrl);
        WebFragment fragment = this.webFragment;
        Intrinsics.checkNotNull(fragment);
        fragment.setWebLoadListener(this);
        LoadingDialog dialog = null;
        // The dialog is built only when the extra is true or missing; launch always writes the
        // extra, so the default matters only for other intents. A null dialog is still handed to
        // the fragment.
        if (getIntent().getBooleanExtra("need_loading_dialog", true)) {
            dialog = new LoadingDialog(this);
            dialog.setMessage("加载中...");
            dialog.showText();
            dialog.hideIcon();
        }
        WebFragment fragmentForDialog = this.webFragment;
        Intrinsics.checkNotNull(fragmentForDialog);
        fragmentForDialog.setDialog(dialog);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        WebFragment fragmentToAdd = this.webFragment;
        Intrinsics.checkNotNull(fragmentToAdd);
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // though the transaction can then be lost on restore.
        transaction.add(R.id.fl_web_root, fragmentToAdd).commitAllowingStateLoss();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    /**
     * The fragment gets the back key first. When it returns false, the activity finishes through
     * the default handling, and a page opened from launch starts MainActivity before that. With no
     * fragment, the back key is ignored.
     */
    @Override
    public void onBackPressed() {
        if (this.webFragment == null) {
            return;
        }
        WebFragment fragment = this.webFragment;
        Intrinsics.checkNotNull(fragment);
        if (!fragment.onBackPressed()) {
            // Case-sensitive match; a null webFrom does not match.
            if (StringsKt.equals(this.webFrom, "launch", false)) {
                ActivityLauncher.startActivity(this, MainActivity.class, getPageCode(), prePage, referAction);
            }
            super.onBackPressed();
        }
    }


    @Override
    public void onWebPageStarted(String url) {
    }


    @Override
    public void onWebPageFinished(String url) {
    }


    /**
     * Replaces the title taken from the web_title extra with the one the page reports.
     */
    @Override
    public void onWebPageReceivedTitle(String title) {
        ((CommonTitleBar) _$_findCachedViewById(com.byteww.llqql.R.id.web_title)).setTitle(title);
    }

    /**
     * Created lazily by _$_findCachedViewById; keys are view ids boxed as Integer.
     */
    public HashMap viewCache;


    /**
     * Static entry point that forwards all arguments unchanged to Companion.launch.
     */
    public static final void start(Context context, String url, String title, String from, int pageCode, int detailPageCode, int enterCode, int exitCode, int titleStyle, boolean needLoadingDialog, boolean isClickSendEvent) {
        Companion.launch(context, url, title, from, pageCode, detailPageCode, enterCode, exitCode, titleStyle, needLoadingDialog, isClickSendEvent);
    }


    /**
     * Looks each id up once and serves later calls from the map. A null result from findViewById
     * is stored too, but because get then returns null again, the lookup repeats on every call
     * until the view exists.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View found = (View) this.viewCache.get(Integer.valueOf(id));
        if (found == null) {
            found = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), found);
        }
        return found;
    }


    /**
     * Empties the cache so the next lookups call findViewById again; it does nothing if the cache
     * was never created.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
