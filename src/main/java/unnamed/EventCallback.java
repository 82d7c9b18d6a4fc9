package unnamed;

import java.util.Map;

/**
 * Told of an event by its key, with its params.
 */
public interface EventCallback {
    void onEvent(String key, Map params);
}
