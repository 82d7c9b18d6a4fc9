/*
 * Job contract for coroutine context elements. KEY is the kotlinx Job.Key, so an implementation
 * placed in a context is found by a Job lookup; ScopedCoroutine relies on this when it casts its
 * parent's Job to this type.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public interface CoroutineJob extends CoroutineContext.Element {

   Job.Key KEY = Job.Key;

   boolean start();

   DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler);

   CancellationException getCancellationException();

   ThrowableFilter attachChild(ChildJob child);

   boolean isActive();

   void cancelInternal(CancellationException cause);
}
