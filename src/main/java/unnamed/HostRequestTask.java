/*
 * Runnable that loads a key through a RequestHost's loader, holding the host only weakly so a
 * queued task does not keep it alive; if the host is gone when the task runs, nothing happens.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class HostRequestTask implements Runnable {
    public WeakReference<RequestHost> hostRef = null;
    public String key;

    public HostRequestTask(String key, RequestHost host) {
        this.key = key;
        this.hostRef = new WeakReference<>(host);
    }

    @Override
    public void run() {
        RequestHost host = hostRef.get();
        if (host != null) {
            // The callback receives the same weak reference, not the host itself.
            RequestHost.load(RequestHost.getLoader(host), key,  new WeakCallback(hostRef));
        }
    }
}
