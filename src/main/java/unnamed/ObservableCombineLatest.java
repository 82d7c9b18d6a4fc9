package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;

import java.util.Iterator;
import java.util.Objects;

public final class ObservableCombineLatest<T, R> extends Observable<R> {

    public final ObservableSource<? extends T>[] sources;
    public final Iterable<? extends ObservableSource<? extends T>> sourcesIterable;

    public final Function<? super Object[], ? extends R> combiner;

    public final int bufferSize;

    public final boolean delayError;

    public ObservableCombineLatest(ObservableSource<? extends T>[] sources,
                         Iterable<? extends ObservableSource<? extends T>> sourcesIterable, Function<? super Object[], ? extends R> combiner, int bufferSize, boolean delayError) {
        this.sources = sources;
        this.sourcesIterable = sourcesIterable;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super R> observer) {
        int length;
        ObservableSource<? extends T>[] sourceArray = this.sources;
        if (sourceArray == null) {
            sourceArray = new ObservableSource[8];
            length = 0;
            try {
                Iterator<? extends ObservableSource<? extends T>> it = this.sourcesIterable.iterator();
                while (it.hasNext()) {
                    ObservableSource<? extends T> next = it.next();
                    if (length == sourceArray.length) {
                        ObservableSource<? extends T>[] grown = new ObservableSource[(length >> 2) + length];
                        System.arraycopy(sourceArray, 0, grown, 0, length);
                        sourceArray = grown;
                    }
                    int i = length + 1;
                    Objects.requireNonNull(next, "The Iterator returned a null ObservableSource");
                    sourceArray[length] = next;
                    length = i;
                }
            } catch (Throwable th) {
                Exceptions.throwIfFatal(th);
                EmptyDisposable.error(th, observer);
                return;
            }
        } else {
            length = sourceArray.length;
        }
        if (length == 0) {
            EmptyDisposable.complete(observer);

        } else {
            new CombineLatestCoordinator(observer, this.combiner, length, this.bufferSize, this.delayError).subscribe(sourceArray);
        }
    }
}
