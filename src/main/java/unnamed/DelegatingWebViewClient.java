/*
 * Forwards every overridden WebViewClient callback to a replaceable delegate client, falling back
 * to the base WebViewClient behaviour when no delegate is set. Each method reads the delegate
 * field at call time, so a client swapped in through setDelegate receives the very next callback.
 * Subclasses can override single callbacks to intercept them and still reach the delegate through
 * the public field.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public abstract class DelegatingWebViewClient extends WebViewClient {

    /**
     * Read on every callback. Null means each callback runs the base WebViewClient implementation
     * instead.
     */
    public WebViewClient delegate;

    /**
     * A null delegate is accepted and simply selects the base behaviour until setDelegate supplies
     * one.
     */
    public DelegatingWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Takes effect for the next callback, including one for a page that is already loading.
     */
    public void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Every void callback follows the same rule: it calls the delegate only, never both the
     * delegate and the base implementation.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, url, isReload);
        } else {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    /**
     * The two Message arguments are passed through unchanged, so the delegate decides which one to
     * send.
     */
    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        if (delegate != null) {
            delegate.onFormResubmission(webView, dontResend, resend);
        } else {
            super.onFormResubmission(webView, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        if (delegate != null) {
            delegate.onLoadResource(webView, url);
        } else {
            super.onLoadResource(webView, url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (delegate != null) {
            delegate.onPageFinished(webView, url);
        } else {
            super.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(webView, url, favicon);
        } else {
            super.onPageStarted(webView, url, favicon);
        }
    }

    /**
     * The request is handed to exactly one handler, the delegate or the base class, so that
     * handler must proceed with or cancel it.
     */
    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest request) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(webView, request);
        } else {
            super.onReceivedClientCertRequest(webView, request);
        }
    }

    /**
     * Both onReceivedError overloads are forwarded, so the delegate sees an error whichever
     * overload the engine calls.
     */
    @Deprecated
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            delegate.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    /**
     * The auth handler goes to one receiver only, which then owns the reply to the request.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (delegate != null) {
            delegate.onReceivedHttpError(webView, request, errorResponse);
        } else {
            super.onReceivedHttpError(webView, request, errorResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, realm, account, args);
        } else {
            super.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        if (delegate != null) {
            delegate.onScaleChanged(webView, oldScale, newScale);
        } else {
            super.onScaleChanged(webView, oldScale, newScale);
        }
    }

    /**
     * The cancel and continue messages reach the delegate as is, so redirect handling is entirely
     * the delegate's choice.
     */
    @Deprecated
    @Override
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        if (delegate != null) {
            delegate.onTooManyRedirects(webView, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent event) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(webView, event);
        } else {
            super.onUnhandledKeyEvent(webView, event);
        }
    }

    /**
     * Returns whatever the chosen client returns. A null response lets the engine load the
     * resource normally, while a non-null one replaces it.
     */
    @Deprecated
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, url);
        } else {
            return super.shouldInterceptRequest(webView, url);
        }
    }

    /**
     * The boolean comes from the delegate when one is set. Returning true tells the engine the
     * host handles the key itself.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event) {
        if (delegate != null) {
            return delegate.shouldOverrideKeyEvent(webView, event);
        } else {
            return super.shouldOverrideKeyEvent(webView, event);
        }
    }

    /**
     * The deprecated string overload is forwarded separately from the request overload below, so a
     * delegate should handle both to see every navigation.
     */
    @Deprecated
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(webView, url);
        } else {
            return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    /**
     * This is the request-based error callback. It is routed exactly like the deprecated overload
     * above.
     */
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(webView, request, error);
        } else {
            super.onReceivedError(webView, request, error);
        }
    }

    /**
     * Request-based interception. As with the string overload, a null result means no
     * interception.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        if (delegate != null) {
            return delegate.shouldInterceptRequest(webView, request);
        } else {
            return super.shouldInterceptRequest(webView, request);
        }
    }

    /**
     * Returning true from the chosen client stops the engine from loading the URL itself.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(webView, request);
        } else {
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }
}
