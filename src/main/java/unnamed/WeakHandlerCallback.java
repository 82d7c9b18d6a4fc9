/*
 * A single-method callback that receives an android.os.Message to handle.
 */
package unnamed;

import android.os.Message;

public interface WeakHandlerCallback {
    void weakHandleMessage(Message message);
}
