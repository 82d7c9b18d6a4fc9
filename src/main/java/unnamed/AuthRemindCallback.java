/*
 * Callback with separate hooks for a confirm outcome and a cancel outcome.
 */
package unnamed;

public interface AuthRemindCallback {
    void onCancel();

    void onConfirm();
}
