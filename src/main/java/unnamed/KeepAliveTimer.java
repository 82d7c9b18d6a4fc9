/*
 * Keeps a repeating 13-second tick on a Handler using message 10010, with an isActive flag the
 * handler callback reads through the static accessors. activate and resume set the flag and post a
 * tick; stop and pause remove pending ticks and clear the flag; restart removes pending ticks
 * before posting a new one.
 */
package unnamed;

import android.os.Handler;

public final class KeepAliveTimer {
    public final Handler handler = new Handler(new TimeoutHandlerCallback(this));
    public boolean isActive = true;

    static {
        new KeepAliveTimerCompanion(null);
    }

    public static final boolean isActive(KeepAliveTimer timer) {
        return timer.isActive;
    }

    public static final void scheduleNext(KeepAliveTimer timer) {
        timer.scheduleNext();
    }

    public final void resume() {
        activate();
    }

    public final void restart() {
        // Removing first keeps restart from leaving two ticks queued.
        this.handler.removeMessages(10010);
        scheduleNext();
    }

    // Posts message 10010 to fire after 13 seconds.
    public final void scheduleNext() {
        // Does not remove earlier messages, so calling it while a tick is pending queues a second
        // one.
        this.handler.sendEmptyMessageDelayed(10010, 13000L);
    }

    public final void activate() {
        this.isActive = true;
        scheduleNext();
    }

    public final void stop() {
        this.handler.removeMessages(10010);
        this.isActive = false;
    }

    public final void pause() {
        stop();
    }
}
