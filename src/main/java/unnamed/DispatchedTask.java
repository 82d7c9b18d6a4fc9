/*
 * Delayed event-loop task that, when run, resumes the held continuation with Unit through
 * completeResume on the owning event loop. toString appends the continuation's text to the base
 * task description.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.EventLoopImplBase;

public final class DispatchedTask extends EventLoopImplBase.DelayedTask {

    public final EventLoopImplBase scope;
    public final ResumableContinuation<Unit> callback;

    /**
     * nanoTime is handed to DelayedTask unchanged.
     */
    public DispatchedTask(EventLoopImplBase taskScope, long nanoTime, ResumableContinuation continuation) {
        super(nanoTime);
        scope = taskScope;
        callback = continuation;
    }

    @Override
    public void run() {
        callback.completeResume(scope, Unit.INSTANCE);
    }

    @Override
    public String toString() {
        return super.toString() + callback.toString();
    }
}
