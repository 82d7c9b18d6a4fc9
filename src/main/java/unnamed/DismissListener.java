/*
 * Single-method callback interface; implementations supply the reaction in onDismiss.
 */
package unnamed;

public interface DismissListener {
    /**
     * 取消的回调
     */
    void onDismiss();
}
