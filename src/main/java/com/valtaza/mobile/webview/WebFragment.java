/*
 * Hosts one web page inside a fragment, configured from its arguments bundle.
 * Companion.newInstance writes the URL, two page codes and two flags under string keys, and
 * initView reads them back under the same keys. initView then builds an AgentWeb in the
 * fl_web_root container with the three inner clients and loads the URL. While the fragment is
 * resumed, those clients show or dismiss the injected dialog and forward title, start and finish
 * events to the injected listener; taps on http links are routed by jumpMode. onResume, onPause
 * and onDestroy pass on to the web view's lifecycle object.
 */
package com.valtaza.mobile.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import com.valtaza.mobile.library.agentweb.AgentWeb;
import com.valtaza.mobile.library.base.BaseFragment;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

import unnamed.AbstractCommonBase;
import unnamed.AgentWebBuilder;
import unnamed.AgentWebPreparer;
import unnamed.LoadingDialog;
import unnamed.Logger;
import kotlin.text.StringsKt;
import unnamed.ChainedChromeClient;
import unnamed.WebErrorClientBase;
import unnamed.WebViewLifecycleCallbacks;

public final class WebFragment extends BaseFragment {

    public static final Companion Companion = new Companion();
    /**
     * Created lazily by findCachedView and emptied in onDestroyView; it maps view ids to the views
     * found for them.
     */
    public HashMap viewCache;
    // 0: load in the same WebView, 1: open a new WebActivity, 2: open the system browser
    public final int jumpMode = 1;
    /**
     * Null until initView has built the page and started loading, so the back and lifecycle
     * methods check it first.
     */
    public AgentWeb agentWeb;
    /**
     * This field and the next three are copied from the arguments in initView and passed to
     * WebActivity.launch when a tap opens a new activity; clickSendEvent also decides whether a
     * tap posts key_web_feed_page_click.
     */
    public int currentPageCode;
    public int detailPageCode;
    public boolean clickSendEvent;
    public boolean resident;
    /**
     * Set through setWebLoadListener and may stay null; every forward checks it first.
     */
    public QLWebView.WebLoadListener webLoadListener;
    /**
     * Set through setDialog; shown on page start and dismissed on page finish and in onPause.
     */
    public LoadingDialog dialog;

    @Override
    public int layoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initView() {
        Bundle pageArgs = getArguments();
        // Each argument is read with the getter's default, 0 or false, when its key is absent.
        Integer currentPage = pageArgs != null ? Integer.valueOf(pageArgs.getInt("current_page_code", 0)) : null;
        this.currentPageCode = currentPage.intValue();
        Bundle detailArgs = getArguments();
        Integer detailPage = detailArgs != null ? Integer.valueOf(detailArgs.getInt("detail_page_code", 0)) : null;
        this.detailPageCode = detailPage.intValue();
        Bundle clickArgs = getArguments();
        Boolean clickSend = clickArgs != null ? Boolean.valueOf(clickArgs.getBoolean("is_click_send_event", false)) : null;
        this.clickSendEvent = clickSend.booleanValue();
        Bundle residentArgs = getArguments();
        Boolean isResident = residentArgs != null ? Boolean.valueOf(residentArgs.getBoolean("is_resident", false)) : null;
        this.resident = isResident.booleanValue();
        Bundle urlArgs = getArguments();
        // The URL has no default: a missing key gives null, which is logged and passed to go
        // unchanged.
        String webUrl = urlArgs != null ? urlArgs.getString("web_url") : null;
        StringBuilder sb = new StringBuilder();
        sb.append("加载链接");
        sb.append(webUrl);
        Logger.debug(sb.toString(), new Object[0]);
        // findCachedView returns null when the fragment has no view yet, so this lookup depends on
        // the view already existing.
        FrameLayout webRoot = (FrameLayout) findCachedView(com.byteww.llqql.R.id.fl_web_root);
        AgentWebBuilder agentBuilder = AgentWeb.a(this)
                .a(webRoot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .a();
        // The inner clients read this fragment's fields, so each one reports only to this
        // instance.
        agentBuilder.setWebChromeClient(new TitleClient());
        agentBuilder.setWebViewClient(new WebPageClient());
        agentBuilder.setWebErrorClient(new ErrorClient());
        agentBuilder.setSecurityType(AgentWeb.SecurityType.STRICT_CHECK);
        // The code calls build, then ready, then go; go's result is the handle kept in agentWeb
        // for back handling and lifecycle forwarding.
        AgentWebPreparer preparer = agentBuilder.build();
        preparer.ready();
        this.agentWeb = preparer.go(webUrl);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Returns true only when agentWeb exists and its a() returns true; otherwise false.
     */
    public boolean onBackPressed() {
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null) {
            if (agentWeb.a()) {
                return true;
            }
        }
        return false;
    }

    public int getPageType() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        // The cached views belong to the view hierarchy being destroyed, so the cache is cleared
        // to keep a later view from getting them.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null) {
            WebViewLifecycleCallbacks webLifeCycle = agentWeb.l();
            if (webLifeCycle != null) {
                webLifeCycle.onDestroy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null) {
            WebViewLifecycleCallbacks webLifeCycle = agentWeb.l();
            if (webLifeCycle != null) {
                webLifeCycle.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed here because the page clients ignore callbacks while the
        // fragment is not resumed, so a later onPageFinished would not dismiss it.
        LoadingDialog loadingDialog = this.dialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        AgentWeb agentWeb = this.agentWeb;
        if (agentWeb != null) {
            WebViewLifecycleCallbacks webLifeCycle = agentWeb.l();
            if (webLifeCycle != null) {
                webLifeCycle.onPause();
            }
        }
    }

    /**
     * Searches the fragment's root view for an id once and caches the result. With no root view it
     * returns null and caches nothing; a search that finds nothing stores null, which reads as a
     * miss, so the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            hashMap.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void setWebLoadListener(QLWebView.WebLoadListener webLoadListener) {
        this.webLoadListener = webLoadListener;
    }

    public final void setDialog(LoadingDialog loadingDialog) {
        this.dialog = loadingDialog;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * These keys must match the ones initView reads; for example newInstance(url, true, 3, 5,
         * false) leads initView to set resident true, currentPageCode 3, detailPageCode 5 and
         * clickSendEvent false.
         */
        public final WebFragment newInstance(String webUrl, boolean resident, int currentPageCode, int detailPageCode, boolean clickSendEvent) {
            WebFragment fragment = new WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("web_url", webUrl);
            bundle.putBoolean("is_resident", resident);
            bundle.putInt("current_page_code", currentPageCode);
            bundle.putInt("detail_page_code", detailPageCode);
            bundle.putBoolean("is_click_send_event", clickSendEvent);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Forwards received page titles to webLoadListener only while the fragment is resumed; titles
     * that arrive while it is paused are dropped.
     */
    public final class TitleClient extends ChainedChromeClient {
        public TitleClient() {
            super();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // super runs first, so the base class handling happens even when the forward is
            // skipped.
            super.onReceivedTitle(view, title);
            if (WebFragment.this.isResumed()) {
                QLWebView.WebLoadListener listener = WebFragment.this.webLoadListener;
                if (listener != null) {
                    listener.onWebPageReceivedTitle(title);
                }
            }
        }
    }

    public final class WebPageClient extends AbstractCommonBase {
        public WebPageClient() {
            super();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Outside the resumed state neither the dialog nor the listener is touched.
            if (WebFragment.this.isResumed()) {
                LoadingDialog loadingDialog = WebFragment.this.dialog;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
                QLWebView.WebLoadListener listener = WebFragment.this.webLoadListener;
                if (listener != null) {
                    listener.onWebPageStarted(url);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (WebFragment.this.isResumed()) {
                LoadingDialog loadingDialog = WebFragment.this.dialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                QLWebView.WebLoadListener listener = WebFragment.this.webLoadListener;
                if (listener != null) {
                    listener.onWebPageFinished(url);
                }
            }
        }

        /**
         * Intercepts a navigation only when the URL starts with "http" (a case-sensitive test, so
         * "https" also matches) and the view reports a nonzero hit-test type. For example,
         * "tel:123" or a type-0 result goes to the base client. An intercepted navigation first
         * posts key_web_feed_page_click if clickSendEvent is set, then follows jumpMode.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult;
            if (url != null) {
                if (StringsKt.startsWith(url, "http", false)) {
                    if (view != null) {
                        hitTestResult = view.getHitTestResult();
                    } else {
                        hitTestResult = null;
                    }
                    // hitTestResult can be non-null only when view is non-null, so the mode 0
                    // view.loadUrl call always has a view.
                    if (hitTestResult != null && hitTestResult.getType() != 0) {
                        if (WebFragment.this.clickSendEvent) {
                            LiveEventBus.get("key_web_feed_page_click").post(null);
                        }
                        int mode = WebFragment.this.jumpMode;
                        if (mode == 0) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("默认跳转：");
                            sb.append(url);
                            Logger.debug(sb.toString(), new Object[0]);
                            view.loadUrl(url);
                            return true;
                        } else if (mode == 1) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("新Activity跳转：");
                            sb.append(url);
                            Logger.debug(sb.toString(), new Object[0]);
                            Context context = WebFragment.this.requireContext();
                            // Opens the URL in a new WebActivity and returns true so the current
                            // page stays put. The call passes the URL twice, detailPageCode twice,
                            // currentPageCode, and resident as 1 or 0.
                            WebActivity.Companion.launch(context, url, url, "function", WebFragment.this.detailPageCode, WebFragment.this.detailPageCode, WebFragment.this.currentPageCode, 0, WebFragment.this.resident ? 1 : 0, false, WebFragment.this.clickSendEvent);
                            return true;
                        } else if (mode != 2) {
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("系统浏览器跳转：");
                            sb.append(url);
                            Logger.debug(sb.toString(), new Object[0]);
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            Context context = WebFragment.this.requireContext();
                            // When no activity can handle ACTION_VIEW for this URL, nothing starts
                            // and control drops to the base client call at the end.
                            if (intent.resolveActivity(context.getPackageManager()) != null) {
                                WebFragment.this.requireContext().startActivity(intent);
                                return true;
                            }
                        }
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Routes taps the same way as the string overload, but tests the request URI's scheme. A
         * null request, URI or scheme goes straight to the base client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            WebView.HitTestResult hitTestResult;
            if (request != null) {
                Uri url = request.getUrl();
                if (url != null) {
                    boolean isHttp = url.getScheme() != null ? StringsKt.startsWith(url.getScheme(), "http", false) : false;
                    if (isHttp) {
                        if (view != null) {
                            hitTestResult = view.getHitTestResult();
                        } else {
                            hitTestResult = null;
                        }
                        if (hitTestResult != null && hitTestResult.getType() != 0) {
                            if (WebFragment.this.clickSendEvent) {
                                LiveEventBus.get("key_web_feed_page_click").post(null);
                            }
                            int mode = WebFragment.this.jumpMode;
                            if (mode == 0) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("默认跳转：");
                                sb.append(request.getUrl());
                                Logger.debug(sb.toString(), new Object[0]);
                                view.loadUrl(request.getUrl().toString());
                                return true;
                            } else if (mode == 1) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("新Activity跳转：");
                                sb.append(request.getUrl());
                                Logger.debug(sb.toString(), new Object[0]);
                                Context context = WebFragment.this.requireContext();
                                String requestUrl = request.getUrl().toString();
                                String urlString = request.getUrl().toString();
                                WebActivity.Companion.launch(context, requestUrl, urlString, "function", WebFragment.this.detailPageCode, WebFragment.this.detailPageCode, WebFragment.this.currentPageCode, 0, WebFragment.this.resident ? 1 : 0, false, WebFragment.this.clickSendEvent);
                                return true;
                            } else if (mode != 2) {
                                return super.shouldOverrideUrlLoading(view, request);
                            } else {
                                StringBuilder sb = new StringBuilder();
                                sb.append("系统浏览器跳转：");
                                sb.append(request.getUrl());
                                Logger.debug(sb.toString(), new Object[0]);
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(request.getUrl());
                                Context context = WebFragment.this.requireContext();
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    WebFragment.this.requireContext().startActivity(intent);
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * onReceivedError has an empty body, so the base class handling for this callback does not run
     * and errors are not reported to webLoadListener.
     */
    public final class ErrorClient extends WebErrorClientBase {
        public ErrorClient() {
            super();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }
}
