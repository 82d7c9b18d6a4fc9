/*
 * A property that is also a value callback, with a function-typed setter.
 */
package unnamed;

import kotlin.Unit;

public interface ValueProperty<V> extends PropertyAccessor<V>, ValueCallback<V> {

    Setter<V> getSetter();

    interface Setter<V> extends ValueCallback.Listener<V>, OneArgFunction<V, Unit> {
    }

}
