/*
 * Two-step callback: one call hands over the WebView once it is ready, the other the JS parameter
 * map with its AgentWeb security type.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.valtaza.mobile.library.agentweb.AgentWeb;
import com.tencent.smtt.sdk.WebView;

public interface WebViewCallback {


  void onWebViewReady(WebView webView);


  void onJsParamsReady(ArrayMap<String, Object> jsModel, AgentWeb.SecurityType securityType);

}
