/*
 * Runnable that, when run, passes its stored script and value callback to JsBridge.evaluate, so
 * that evaluation can be posted to whichever thread runs the task.
 */
package unnamed;

import com.tencent.smtt.sdk.ValueCallback;

public class JsEvaluationTask implements Runnable {
    public final String script;
    public final JsBridge bridge;
    public final ValueCallback callback;

    public JsEvaluationTask(JsBridge bridge, String script, ValueCallback valueCallback) {
        this.bridge = bridge;
        this.script = script;
        this.callback = valueCallback;
    }

    @Override
    public void run() {
        this.bridge.evaluate(this.script, this.callback);
    }
}
