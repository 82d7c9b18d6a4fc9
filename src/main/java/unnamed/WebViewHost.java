package unnamed;

import com.tencent.smtt.sdk.WebView;

/**
 * Holds the web view that ReloadClickListener reloads; null when there is none.
 */
public interface WebViewHost {
    WebView getWebView();
}
