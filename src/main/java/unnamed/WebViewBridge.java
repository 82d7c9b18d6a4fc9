/*
 * Lets a web view component expose its ResultHolder and receive page-load progress updates.
 */
package unnamed;

import com.tencent.smtt.sdk.WebView;

public interface WebViewBridge {

    ResultHolder getResultHolder();

    void setProgress(WebView view, int newProgress);
}
