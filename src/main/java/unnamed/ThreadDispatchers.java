/*
 * Creates an EventLoop tied to the calling thread by wrapping Thread.currentThread() in a
 * ThreadWrapper.
 */
package unnamed;

import kotlinx.coroutines.EventLoop;

public abstract class ThreadDispatchers {

    public static final EventLoop createMainDispatcher() {
        Thread currentThread = Thread.currentThread();
        return new ThreadWrapper(currentThread);
    }
}
