/*
 * Builds a singly linked chain of Chrome clients in which each link wraps the next one as its
 * delegate.
 */
package unnamed;

import com.tencent.smtt.sdk.WebChromeClient;

public abstract class ChainedChromeClient extends ChromeClientWrapper {

    public ChainedChromeClient next;

    public ChainedChromeClient(WebChromeClient webChromeClient) {
        super(webChromeClient);
    }

    @Override
    public final void setClient(WebChromeClient webChromeClient) {
        super.setClient(webChromeClient);
    }

    public ChainedChromeClient(){
        super((WebChromeClient)null);
    }

    /**
     * Sets the wrapped client and the link together and returns next, so a.setNext(b).setNext(c)
     * links a to b and b to c.
     */
    public final ChainedChromeClient setNext(ChainedChromeClient next){
        this.setClient((WebChromeClient )next);
        this.next = next;
        return next;
    }

    public final ChainedChromeClient getNext(){
        return this.next;
    }


}
