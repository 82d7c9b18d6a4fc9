// Stands in for AgentWeb's page error client base (not served): told of a page's load error.
package unnamed;

import com.tencent.smtt.sdk.WebView;

public abstract class WebErrorClientBase {

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
