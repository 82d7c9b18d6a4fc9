/*
 * Handler bound to the given Looper whose handleMessage does nothing, so each dispatched message
 * is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class NoopHandler extends Handler {
    public NoopHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
