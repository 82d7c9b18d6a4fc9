/*
 * Callback that reports an operation's completion with an integer error code.
 */
package unnamed;

public interface ResultCallback {
    void onFinish(int errorCode);
}
