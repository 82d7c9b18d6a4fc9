/*
 * Coroutine probe hooks that only reject null arguments; probeCoroutineCreated returns the
 * completion it was given unchanged, cast to the new type.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

public abstract class CoroutineProbesKt {
   public static final <T> Continuation<T> probeCoroutineCreated(Continuation<? super T> completion) {
      Intrinsics.checkParameterIsNotNull(completion, "completion");
      return (Continuation<T>) completion;
   }

   public static final void probeCoroutineResumed(Continuation<?> frame) {
      Intrinsics.checkParameterIsNotNull(frame, "frame");
   }

   public static final void probeCoroutineSuspended(Continuation<?> frame) {
      Intrinsics.checkParameterIsNotNull(frame, "frame");
   }
}
