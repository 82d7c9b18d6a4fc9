package unnamed;

import kotlin.reflect.KProperty;

/**
 * A property whose value is read with two receivers.
 * @param <D> type of the first receiver
 * @param <E> type of the second receiver
 * @param <V> type of the value
 */
public interface TwoArgProperty<D, E, V> extends KProperty<V>, BiInvoker<D, E, V> {

    /** the property's getter */
    interface Getter<D, E, V> extends KProperty.Getter<V>, BiInvoker<D, E, V> {
    }

    /** @return the property's getter */
    Getter<D, E, V> getGetter();

    /** @return the property's value */
    V get(D receiver1, E receiver2);

    /** @return the property's delegate */
    Object getDelegate(D receiver1, E receiver2);
}
