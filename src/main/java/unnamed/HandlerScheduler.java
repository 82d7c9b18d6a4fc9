/*
 * Runs Rx work by posting each runnable to an Android Handler as a delayed Message, optionally
 * marked asynchronous. Every message carries this worker as its token, so dispose removes all of
 * this worker's pending work in one call. The volatile disposed flag is checked both before and
 * after posting.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

/**
 * Posts scheduled runnables to a Handler, optionally as asynchronous messages.
 */
public final class HandlerScheduler extends Scheduler.Worker {
    public final Handler handler;
    public final boolean async;

    public volatile boolean disposed;


    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        if (disposed) {
            return Disposable.disposed();
        }

        // Gives any installed RxJavaPlugins schedule hook the chance to wrap the runnable before
        // it is posted.
        run = RxJavaPlugins.onSchedule(run);
        final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        final Message message = Message.obtain(handler, scheduled);
        message.obj = this; // Used as token for batch disposal of this runnable.

        if (async) {
            // Asynchronous messages are not held back by the Looper's synchronization barriers.
            message.setAsynchronous(true);
        }

        handler.sendMessageDelayed(message, unit.toMillis(delay));

        // Re-check disposed state for removing in case we were racing dispose().
        if (disposed) {
            handler.removeCallbacks(scheduled);
            return Disposable.disposed();
        }

        return scheduled;
    }

    @Override
    public void dispose() {
        disposed = true;
        // Removes only the messages whose token is this worker, leaving other users of the same
        // Handler untouched.
        handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

}
