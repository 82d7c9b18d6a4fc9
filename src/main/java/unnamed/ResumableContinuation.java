package unnamed;

public interface ResumableContinuation<T> extends Continuation<T> {

    Object tryResume(T value, Object idempotent);

    Object tryResumeWithHandler(T value, Object idempotent, Caster<? super Throwable, Unit> onCancellation);

    void resumeWithHandler(T value, Caster<? super Throwable, Unit> onCancellation);

    void completeResume(CoroutineDispatcherRef dispatcher, T value);

    void invokeOnCancellation(Caster<? super Throwable, Unit> handler);

    Object tryCancel(Throwable cause);

    void completeCancel(Object token);
}
