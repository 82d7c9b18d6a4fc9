package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback of the home resident ad. Nothing in the app sends it a message, so each one is
 * left to the Handler.
 */
public final class HoldAdHandlerCallback implements Handler.Callback {
    public final HoldAdCallback host;

    public HoldAdHandlerCallback(HoldAdCallback host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
