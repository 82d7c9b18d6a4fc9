package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Job element stored in a coroutine context under KEY; ScopedCoroutine finds its parent job
 * through this key.
 */
public interface CoroutineJob extends ContextElement2 {

   CoroutineJobKey KEY = CoroutineJobKey.instance;

   boolean start();

   ErrorConsumer invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Caster<? super Throwable, Unit> handler);

   CancellationException getCancellationException();

   ThrowableFilter attachChild(AttachableChild child);

   boolean isActive();

   void cancelInternal(CancellationException cause);
}
