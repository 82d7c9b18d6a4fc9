// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. A task's result or error on its way to the main thread.
package unnamed;

public final class ValueHolder2 {
    public final MainThreadTask task;
    public final Object value;

    public ValueHolder2(MainThreadTask task, Object value) {
        this.task = task;
        this.value = value;
    }
}
