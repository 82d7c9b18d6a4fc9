/*
 * Coroutine event loop tied to a given thread, which getThread returns to the base class.
 */
package unnamed;

import kotlinx.coroutines.EventLoopImplBase;

public final class ThreadWrapper extends EventLoopImplBase {
    public final Thread thread;

    public ThreadWrapper(Thread thread) {
        this.thread = thread;
    }

    @Override
    public Thread getThread() {
        return thread;
    }
}
