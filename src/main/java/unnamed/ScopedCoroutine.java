/*
 * Base coroutine that is both its own Job and the Continuation of its body; its context is the
 * parent context plus itself, so code inside sees this object as its Job. startCoroutine attaches
 * to the parent Job, then starts the block with this as completion. resumeWith moves it to
 * completing, and completeWith routes a FailedCompletion to handleException and any other value to
 * onSuccess.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public abstract class ScopedCoroutine<T> extends ValueProvider2 implements CoroutineJob, Continuation<T>, ProviderSource {
   
   public final CoroutineContext parentContext;
   public final CoroutineContext scopeContext;

   public ScopedCoroutine(CoroutineContext parent, boolean initParent) {
      super(initParent);
      this.parentContext = parent;
      // Adding this element replaces any Job already in the parent context under the same key.
      this.scopeContext = parent.plus(this);
   }

   // ProviderSource
   @Override
   public CoroutineContext getScopeContext() {
      return scopeContext;
   }


   // ValueProvider2
   @Override
   public String nameString() {
      return CoroutineStringsKt.simpleName(this) + " was cancelled";
   }

   @Override
   public final void onCancellation() {
      onCompleted();
   }


   @Override
   public final void handleUncaughtException(Throwable throwable) {
      ExceptionUtils.handleCoroutineException(scopeContext, throwable);
   }

   public final void attachToParent() {
      // A parent context with no Job yields null here.
      CoroutineJob parentJob = (CoroutineJob) parentContext.get(CoroutineJob.KEY);
      initParentJob(parentJob);
   }

   public final <R> void startCoroutine(CoroutineStart start, R r, BiInvoker<? super R, ? super Continuation<? super T>, ? extends Object> block) {
      // Attaching first links parent cancellation before the block can run.
      attachToParent();
      start.invoke(block, r, this);
   }

   @Override
   public final void completeWith(Object any) {
      Throwable exception;
      if (any instanceof FailedCompletion) {
         exception = ((FailedCompletion) any).cause;
         handleException(exception, ((FailedCompletion) any).isHandled());
      } else {
         T value = (T) any;
         onSuccess(value);
      }
   }

   public void handleException(Throwable throwable, boolean flag) {
   }

   public void onSuccess(T value) {
   }

   @Override
   public final CoroutineContext getContext() {
      return scopeContext;
   }

   // Continuation
   @Override
   public final void resumeWith(Object result) {
      Object completeState = this.makeCompletingOnce(CoroutineResults.unwrapResult(result, null, 1, null));
      // SUSPENDED means completion is still waiting, so onResultReady is not called yet.
      if(completeState == SuspendMarker.SUSPENDED) {
         return;
      }else {
         this.onResultReady(completeState);
      }
   }


   public void onResultReady(Object completeState) {
      this.afterCompletion(completeState);
   }

   @Override
   public String stateString() {
      String name = CoroutineUtils.coroutineName(this.scopeContext);
      if (name != null) {
         // With a context name io the state string begins with "io": followed by the inherited
         // text.
         return "\"" + name + "\":" + super.stateString();
      }
      return super.stateString();
   }

   @Override
   public boolean isActive() {
      return super.isActive();
   }

   public void onCompleted() {

   }
}
