package unnamed;

/**
 * An Observer2 of V that also casts from T to V.
 */
public interface PropertyAccessor2<T, V> extends Observer2<V>, Caster<T, V> {

    V get(T t);

    Object getDelegate(T t);

    interface Getter<T, V> extends Observer2.Getter<V>, Caster<T, V> {
    }

    Getter<T, V> getGetter();

}
