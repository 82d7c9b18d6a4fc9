/*
 * Forwards WebChromeClient callbacks to a replaceable delegate client, falling back to the base
 * WebChromeClient behaviour when no delegate is set. Each override reads the delegate field once
 * into a local, null-checks it, and either runs the delegate or calls super, so results such as
 * the booleans of the JavaScript dialog callbacks come from exactly one of the two.
 * onProgressChanged differs by running super first and then the delegate. openFileChooser instead
 * calls the delegate by reflection through invokeSafely, which does nothing when there is no
 * delegate and logs any failure.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import android.os.Build;
import androidx.annotation.RequiresApi;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

public abstract class ChromeClientWrapper extends WebChromeClient {
    /**
     * Public and mutable, and may be null; setClient replaces it.
     */
    public WebChromeClient delegate;

    /**
     * Accepts null; the forwarding callbacks then use the superclass until setClient supplies a
     * client.
     */
    public ChromeClientWrapper(WebChromeClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Swaps the target for all later callbacks; a callback already running keeps the client it
     * read into its local.
     */
    public void setClient(WebChromeClient client) {
        this.delegate = client;
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public Bitmap getDefaultVideoPoster() {
        // Reading the field once means the null check and the call use the same reference even if
        // setClient runs between them on another thread.
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.getDefaultVideoPoster();
        }
        // Reached only when no delegate is set.
        return super.getDefaultVideoPoster();
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public View getVideoLoadingProgressView() {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.getVideoLoadingProgressView();
        }
        return super.getVideoLoadingProgressView();
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.getVisitedHistory(valueCallback);
        } else {
            super.getVisitedHistory(valueCallback);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onCloseWindow(WebView webView) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onCloseWindow(webView);
        } else {
            super.onCloseWindow(webView);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * The returned boolean is the delegate's alone when one is set; super is not consulted to
     * combine results.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onCreateWindow(webView, isDialog, isUserGesture, message);
        }
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    /**
     * Deprecated in the base class but still forwarded, so a delegate overriding it keeps
     * receiving the quota callback.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } else {
            super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onGeolocationPermissionsHidePrompt() {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onGeolocationPermissionsHidePrompt();
        } else {
            super.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onHideCustomView() {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onHideCustomView();
        } else {
            super.onHideCustomView();
        }
    }

    /**
     * Same pattern for all four JavaScript dialog callbacks that follow: the handling client's
     * boolean goes back to the WebView unchanged.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsAlert(webView, url, message, jsResult);
        }
        return super.onJsAlert(webView, url, message, jsResult);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsBeforeUnload(webView, url, message, jsResult);
        }
        return super.onJsBeforeUnload(webView, url, message, jsResult);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsConfirm(webView, url, message, jsResult);
        }
        return super.onJsConfirm(webView, url, message, jsResult);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
        }
        return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public boolean onJsTimeout() {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onJsTimeout();
        }
        return super.onJsTimeout();
    }

    /**
     * Unlike the other callbacks, both run here: super first, then the delegate when present, so
     * base progress handling does not depend on the delegate.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onProgressChanged(webView, newProgress);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        } else {
            super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReceivedIcon(webView, bitmap);
        } else {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReceivedTitle(webView, title);
        } else {
            super.onReceivedTitle(webView, title);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onReceivedTouchIconUrl(webView, url, precomposed);
        } else {
            super.onReceivedTouchIconUrl(webView, url, precomposed);
        }
    }

    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onRequestFocus(WebView webView) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onRequestFocus(webView);
        } else {
            super.onRequestFocus(webView);
        }
    }

    /**
     * Two onShowCustomView overloads exist; this one carries no orientation, while the one at the
     * end of the class also forwards the requested orientation. Each forwards only to its own
     * counterpart on the delegate.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onShowCustomView(view, customViewCallback);
        } else {
            super.onShowCustomView(view, customViewCallback);
        }
    }

    /**
     * RequiresApi marks that callers must be on API 21 or later; the annotation only guides lint
     * and adds no runtime check.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            return webChromeClient.onShowFileChooser(webView, valueCallback, fileChooserParams);
        }
        return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }

    /**
     * The delegate's openFileChooser is looked up by name with parameter types ValueCallback,
     * String, String and invoked reflectively. With no delegate nothing happens and super is not
     * called, so this method leaves the valueCallback untouched.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        invokeSafely(this.delegate, "openFileChooser", new Object[]{valueCallback, acceptType, capture}, ValueCallback.class, String.class, String.class);
    }

    /**
     * Invokes the public method with the given name and parameter types on client, passing args in
     * order; args and types must match in length and order. A null client returns at once, and any
     * exception from lookup or invocation is caught and logged, not rethrown.
     */
    public final void invokeSafely(WebChromeClient client, String method, Object[] args, Class... types) {
        if (client == null) {
            return;
        }
        try {
            // getMethod searches public methods, inherited ones included, on the client's runtime
            // class, so a subclass override is found as well as the base method. An exception
            // thrown inside the target arrives wrapped in InvocationTargetException and is caught
            // below.
            client.getClass().getMethod(method, types).invoke(client, args);
        } catch (Exception e) {
            // Only the exception's message is passed; when it is null, LogTree.log sees both
            // message and throwable null and writes nothing.
            Logger.error(e.getMessage());
        }
    }

    /**
     * Forwards the orientation-carrying overload the same way, falling back to super when no
     * delegate is set.
     */
    @Override // com.tencent.smtt.sdk.WebChromeClient
    public void onShowCustomView(View view, int requsetedOrientation, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        WebChromeClient webChromeClient = this.delegate;
        if (webChromeClient != null) {
            webChromeClient.onShowCustomView(view, requsetedOrientation, customViewCallback);
        } else {
            super.onShowCustomView(view, requsetedOrientation, customViewCallback);
        }
    }
}
