/*
 * Pairs a class with the ResultProvider used for it; accepts matches that class itself and any
 * subclass or implementing class.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class ClassConverterPair<T> {
   public final ResultProvider<T> converter;
   public final Class<T> type;

   public ClassConverterPair(@NonNull Class<T> type, @NonNull ResultProvider<T> converter) {
      this.type = type;
      this.converter = converter;
   }

   public boolean accepts(@NonNull Class<?> dataClass) {
      return this.type.isAssignableFrom(dataClass);
   }
}
