package unnamed;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Runs a script in a page and hands its result to the callback.
 */
public interface JsBridge {
    void evaluate(String script, ValueCallback callback);
}
