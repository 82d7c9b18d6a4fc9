/*
 * Kotlin property reference on a receiver type: it reads a value from a receiver, exposes its
 * delegate and getter, and can be called as a function.
 */
package unnamed;

import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;

public interface PropertyAccessor2<T, V> extends KProperty<V>, Function1<T, V> {

    V get(T t);

    Object getDelegate(T t);

    interface Getter<T, V> extends KProperty.Getter<V>, Function1<T, V> {
    }

    Getter<T, V> getGetter();

}
