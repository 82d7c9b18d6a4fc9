// Stands in for AgentWeb's builder (not served): collects the clients, then makes the X5 WebView.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebViewClient;
import com.valtaza.mobile.library.agentweb.AgentWeb;

public final class AgentWebBuilder {
    final Context context;
    final ViewGroup parent;
    final ViewGroup.LayoutParams params;
    WebChromeClient chromeClient;
    WebViewClient viewClient;
    WebErrorClientBase errorClient;
    AgentWeb.SecurityType securityType = AgentWeb.SecurityType.DEFAULT_CHECK;

    public AgentWebBuilder(Context context, ViewGroup parent, ViewGroup.LayoutParams params) {
        this.context = context;
        this.parent = parent;
        this.params = params;
    }

    public AgentWebBuilder setWebChromeClient(WebChromeClient client) {
        this.chromeClient = client;
        return this;
    }

    public AgentWebBuilder setWebViewClient(WebViewClient client) {
        this.viewClient = client;
        return this;
    }

    public AgentWebBuilder setWebErrorClient(WebErrorClientBase client) {
        this.errorClient = client;
        return this;
    }

    public AgentWebBuilder setSecurityType(AgentWeb.SecurityType type) {
        this.securityType = type;
        return this;
    }

    public AgentWebPreparer build() {
        return new AgentWebPreparer(this);
    }
}
