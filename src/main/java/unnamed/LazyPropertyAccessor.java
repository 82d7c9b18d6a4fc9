package unnamed;

/**
 * Two-receiver property whose setter takes both receivers and the new value.
 */
public interface LazyPropertyAccessor<D, E, V> extends TwoArgProperty<D, E, V>, ValueCallback<V> {
	Setter<D, E, V> getSetter();

	public interface Setter<D, E, V> extends ValueCallback.Listener<V>, TriInvoker<D, E, V, Unit> {

	}
}
