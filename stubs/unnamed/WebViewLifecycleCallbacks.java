// Stands in for AgentWeb's WebLifeCycle (not served): forwards the host's lifecycle to the WebView.
package unnamed;

import com.tencent.smtt.sdk.WebView;

public final class WebViewLifecycleCallbacks {
    private final WebView webView;

    public WebViewLifecycleCallbacks(WebView webView) {
        this.webView = webView;
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    public void onDestroy() {
        webView.destroy();
    }
}
