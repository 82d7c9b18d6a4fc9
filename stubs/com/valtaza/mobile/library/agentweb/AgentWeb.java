// Stands in for the AgentWeb library (com.just.agentweb.AgentWeb, copied under this package), which
// is not served: a plain X5 WebView (itself handing on to android.webkit) put into the given parent.
package com.valtaza.mobile.library.agentweb;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.smtt.sdk.WebView;

import unnamed.AgentWebBuilder;
import unnamed.WebViewLifecycleCallbacks;

public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;
    private final WebViewLifecycleCallbacks lifecycle;

    public AgentWeb(WebView webView) {
        this.webView = webView;
        this.lifecycle = new WebViewLifecycleCallbacks(webView);
    }

    /** Starts building a page inside the fragment. */
    public static Host a(Fragment fragment) {
        return new Host(fragment);
    }

    /** Goes back in the page history; false when there is none. */
    public boolean a() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebViewLifecycleCallbacks l() {
        return lifecycle;
    }

    public WebView getWebView() {
        return webView;
    }

    public static final class Host {
        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams params;

        Host(Fragment fragment) {
            this.fragment = fragment;
        }

        public Host a(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        /** Uses the default progress indicator (none here). */
        public AgentWebBuilder a() {
            return new AgentWebBuilder(fragment.requireContext(), parent, params);
        }
    }
}
