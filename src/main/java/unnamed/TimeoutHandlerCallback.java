package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Handles KeepAliveTimer's message 10010, sent after 13 s without a touch on the main page: while
 * the timer is active it counts the next 13 s. Other messages are left to the Handler.
 */
public final class TimeoutHandlerCallback implements Handler.Callback {
    public final KeepAliveTimer timer;

    public TimeoutHandlerCallback(KeepAliveTimer timer) {
        this.timer = timer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 10010) {
            return false;
        }
        Logger.debug("main page idle 13 s", new Object[0]);
        if (KeepAliveTimer.isActive(timer)) {
            KeepAliveTimer.scheduleNext(timer);
        }
        return true;
    }
}
