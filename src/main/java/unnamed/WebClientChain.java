/*
 * WebViewClient wrapper forming a singly linked chain: setNext makes the next link this client's
 * delegate, stores it and returns it, so a.setNext(b).setNext(c) links a to b to c.
 */
package unnamed;

import com.tencent.smtt.sdk.WebViewClient;

public abstract class WebClientChain extends DelegatingWebViewClient {
    public WebClientChain next;

    public final WebClientChain getNext() {
        return this.next;
    }

    @Override
    public final void setDelegate(WebViewClient delegate) {
        super.setDelegate(delegate);
    }

    public WebClientChain(WebViewClient delegate) {
        super(delegate);
    }

    public final WebClientChain setNext(WebClientChain next) {
        setDelegate(next);
        this.next = next;
        return next;
    }

    public WebClientChain() {
        super(null);
    }
}
