/*
 * Keeps the value given at construction; the source argument is not stored.
 */
package unnamed;

public final class SingleValueObservable<T> extends Single<T> {

    public final T value;

    public SingleValueObservable(ObservableSource<? extends T> source, T value) {
        this.value = value;
    }
}
