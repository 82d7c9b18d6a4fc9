/*
 * Runnable that forwards a stored event key and parameter map to an EventCallback when it runs, so
 * the call can be posted for later.
 */
package unnamed;

import java.util.Map;

public class DelayedCallback implements Runnable {
    public final EventCallback listener;
    public final String key;
    public final Map params;

    public DelayedCallback(EventCallback callback, String eventKey, Map params) {
        this.listener = callback;
        this.key = eventKey;
        this.params = params;
    }

    @Override
    public void run() {
        listener.onEvent(key, params);
    }
}
