package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuation;

public abstract class CoroutineStringsKt {

   /**
    * A DispatchedContinuation uses its own toString. Others get "toString@hash". If building that
    * throws, the result falls back to class name plus identity hash, for example "Foo@1b6d3586".
    */
   public static final String toDebugString(Continuation<?> continuation) {
      String result;
      if(continuation instanceof DispatchedContinuation) {
         result = continuation.toString();
      } else {
         Object value;
         try {
            StringBuilder builder = new StringBuilder();
            builder.append(continuation);
            builder.append('@');
            builder.append(identityHex(continuation));
            value = builder.toString();
         } catch (Throwable e) {
            value = ResultKt.createFailure(e);
         }

         StringBuilder fallback;
         if((value instanceof Result.Failure ? ((Result.Failure) value).exception : null) != null) {
            fallback = new StringBuilder();
            fallback.append(continuation.getClass().getName());
            fallback.append('@');
            fallback.append(identityHex(continuation));
            value = fallback.toString();
         }

         result = (String)value;
      }

      return result;
   }

   public static final String identityHex(Object target) {
      // Uses the identity hash, so an overridden hashCode has no effect.
      return Integer.toHexString(System.identityHashCode(target));
   }

   public static final String simpleName(Object target) {
      String name = target.getClass().getSimpleName();
      return name;
   }
}
