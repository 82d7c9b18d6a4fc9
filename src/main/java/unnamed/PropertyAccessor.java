/*
 * A Kotlin property whose value is read through get, through its getter, or by invoking it as a
 * zero-argument function.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function0;

public interface PropertyAccessor<V> extends KProperty<V>, Function0<V> {
   V get();

   Object getDelegate();

   PropertyAccessor.Getter<V> getGetter();

   interface Getter<V> extends KProperty.Getter<V>, Function0<V> {
   }
}
