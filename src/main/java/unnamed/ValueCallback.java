/*
 * Generic interfaces that extend Kotlin's property and accessor reflection types without adding
 * members.
 */
package unnamed;

import kotlin.reflect.KProperty;

public interface ValueCallback<V> extends KProperty<V> {
    interface Listener<V> extends KProperty.Accessor<V> {}
}
