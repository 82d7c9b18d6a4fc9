package unnamed;

public final class DispatchedTask extends ListValue {

    public final TaskScope scope;
    public final ResumableContinuation<Unit> callback;

    /**
     * j is handed to ListValue unchanged.
     */
    public DispatchedTask(TaskScope taskScope, long j, ResumableContinuation ResumableContinuation) {
        super(j);
        scope = taskScope;
        callback = ResumableContinuation;
    }

    /**
     * Resumes callback with Unit.INSTANCE, passing scope as the first argument.
     */
    @Override
    public void run() {
        callback.tryResume(scope, Unit.INSTANCE);
    }

    @Override
    public String toString() {
        return super.toString() + callback.toString();
    }
}
