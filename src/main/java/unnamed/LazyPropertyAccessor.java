/*
 * Joins a two-receiver property with a value callback, and exposes a Setter that takes both
 * receivers and the new value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface LazyPropertyAccessor<D, E, V> extends TwoArgProperty<D, E, V>, ValueCallback<V> {
	Setter<D, E, V> getSetter();

	public interface Setter<D, E, V> extends ValueCallback.Listener<V>, Function3<D, E, V, Unit> {

	}
}
