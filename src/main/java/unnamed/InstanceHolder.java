/*
 * Companion-style accessor whose getInstance returns the value held by LazySingleton's Kotlin
 * Lazy, cast to LazySingleton; the marker constructor only calls the default one.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InstanceHolder {
   public InstanceHolder() {
   }

   public InstanceHolder(DefaultConstructorMarker marker) {
      this();
   }

   public final LazySingleton getInstance() {
      Lazy lazy = LazySingleton.getLazyInstance();
      InstanceHolder companion = LazySingleton.Companion;
      return (LazySingleton) lazy.getValue();
   }
}
