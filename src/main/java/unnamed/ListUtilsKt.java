/*
 * Kotlin-style list and array helpers that check nulls at runtime through Intrinsics.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListUtilsKt {
   /**
    * Returns an immutable one-element list; the element itself may be null.
    */
   public static final <T> List<T> toSingletonList(T element) {
      List list = Collections.singletonList(element);
      Intrinsics.checkExpressionValueIsNotNull(list, "java.util.Collections.singletonList(element)");
      return list;
   }

   public static final <T> Object[] copyToArrayOfAny(T[] array, boolean reuseIfObjectArray) {
      Intrinsics.checkParameterIsNotNull(array, "$this$copyToArrayOfAny");
      // Copies unless reuse is requested and the runtime class is exactly Object[]. For example, a
      // String[] passed with reuse true is still copied into a new Object[] of the same length,
      // while an Object[] is returned as it is.
      if(!reuseIfObjectArray || !Intrinsics.areEqual(array.getClass(), Object[].class)) {
         array = (T[]) Arrays.copyOf(array, array.length, Object[].class);
         Intrinsics.checkExpressionValueIsNotNull(array, "java.util.Arrays.copyOf(\u2026 Array<Any?>::class.java)");
      }

      return array;
   }
}
