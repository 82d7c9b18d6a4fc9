// Stands in for AgentWeb's preparer (not served): ready() makes the X5 WebView with the collected
// clients and puts it in the parent, go() loads the url.
package unnamed;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valtaza.mobile.library.agentweb.AgentWeb;

public final class AgentWebPreparer {
    private final AgentWebBuilder builder;
    private AgentWeb agentWeb;

    public AgentWebPreparer(AgentWebBuilder builder) {
        this.builder = builder;
    }

    public AgentWebPreparer ready() {
        if (agentWeb == null) {
            final AgentWebBuilder b = builder;
            WebView webView = new WebView(b.context, null);
            webView.getSettings().setJavaScriptEnabled(true);
            final WebViewClient viewClient = b.viewClient;
            webView.setWebViewClient(new WebClientChain(viewClient) {
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (viewClient != null) {
                        viewClient.onReceivedError(view, errorCode, description, failingUrl);
                    }
                    if (b.errorClient != null) {
                        b.errorClient.onReceivedError(view, errorCode, description, failingUrl);
                    }
                }
            });
            if (b.chromeClient != null) {
                webView.setWebChromeClient(b.chromeClient);
            }
            if (b.parent != null) {
                b.parent.addView(webView, b.params);
            }
            agentWeb = new AgentWeb(webView);
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        if (url != null) {
            agentWeb.getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
