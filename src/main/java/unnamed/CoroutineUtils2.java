/*
 * Cooperative cancellation checks and yielding for coroutines. ensureActive throws when the
 * context's job is no longer active. yieldInternal runs that check first, then tries to
 * re-dispatch the caller through its dispatcher so that other work can run. It returns the
 * suspended marker when the continuation was handed off, and Unit when the caller can continue at
 * once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.YieldContext;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineUtils2 {
   /**
    * A context without a job passes; any job that reports inactive throws its own cancellation
    * exception.
    */
   public static final void ensureActive(CoroutineContext coroutineContext) {
      Job job = coroutineContext.get(Job.Key);
      if(job != null) {
         if(!job.isActive()) {
            throw job.getCancellationException();
         }
      }

   }

    public static final Object yieldInternal(Continuation<? super Unit> uCont) {
        CoroutineContext ccontext = uCont.getContext();
        ensureActive(ccontext);
        // Only a DispatchedContinuation can be re-dispatched; any other intercepted continuation
        // falls through to returning Unit without suspending.
        Continuation delegate = IntrinsicsKt.intercepted(uCont);
        if (!(delegate instanceof DispatchedContinuation)) {
            delegate = null;
        }
        DispatchedContinuation dispatched = (DispatchedContinuation) delegate;
        Object result;
        if (dispatched != null) {
            if (dispatched.dispatcher.isDispatchNeeded(ccontext)) {
                dispatched.dispatchYield$kotlinx_coroutines_core(ccontext, Unit.INSTANCE);
                result = CoroutineIntrinsicsKt.getCoroutineSuspended();
            } else {
                // When no dispatch is needed, the YieldContext records whether an unconfined
                // dispatcher took the yield; only in that case is an undispatched yield attempted.
                YieldContext it = new YieldContext();
                CoroutineContext ctx = ccontext.plus(it);
                dispatched.dispatchYield$kotlinx_coroutines_core(ctx, Unit.INSTANCE);
                if (!it.dispatcherWasUnconfined) {
                    result = CoroutineIntrinsicsKt.getCoroutineSuspended();
                } else if (DispatchedContinuationKt.yieldUndispatched(dispatched)) {
                    result = CoroutineIntrinsicsKt.getCoroutineSuspended();
                } else {
                    result = Unit.INSTANCE;
                }
            }
        } else {
            result = Unit.INSTANCE;
        }
        // Debug probes are told about the suspension before the marker goes back to the caller.
        if (result == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            CoroutineProbesKt.probeCoroutineSuspended(uCont);
        }
        if (result == CoroutineIntrinsicsKt.getCoroutineSuspended()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
