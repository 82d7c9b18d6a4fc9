/*
 * Adapts a two-argument RxJava BiFunction into a function over an Object array, passing the
 * array's two elements as its arguments.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;

public final class BiFunctionAdapter<T1, T2, R> implements Function<Object[], R> {
    public final BiFunction<? super T1, ? super T2, ? extends R> function;

    public BiFunctionAdapter(BiFunction<? super T1, ? super T2, ? extends R> function) {
        this.function = function;
    }

    @Override
    public final R apply(Object[] values) throws Throwable {
        // Only arrays of length two are accepted; the element casts are unchecked.
        if (values.length == 2) {
            return function.apply((T1) values[0], (T2) values[1]);
        } else {
            throw new IllegalArgumentException("Array of size 2 expected but got " + values.length);
        }
    }
}
