/*
 * Helpers for read-only sets. optimizeReadOnlySet returns the shared empty set for size 0, a
 * single-element set from setOf for size 1, and the same set instance otherwise.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

public abstract class SetsKt {
   public static final <T> Set<T> emptySet() {
      return (Set) EmptySet.INSTANCE;
   }

   public static final <T> Set<T> optimizeReadOnlySet(Set<? extends T> set) {
      Intrinsics.checkParameterIsNotNull(set, "$this$optimizeReadOnlySet");
      switch (set.size()) {
         case 0: return emptySet();
         case 1: return kotlin.collections.SetsKt.setOf(set.iterator().next());
         default: return (Set<T>) set;
      }
   }
}
