package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Observes one source of a CombineLatestCoordinator and reports each signal with its index.
 */
public final class CombineLatestInnerObserver<T, R> extends AtomicReference<Disposable> implements Observer<T> {
    public final CombineLatestCoordinator<T, R> parent;
    public final int index;

    public CombineLatestInnerObserver(CombineLatestCoordinator<T, R> parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onNext(T t) {
        parent.innerValue(index, t);
    }

    @Override
    public void onError(Throwable t) {
        parent.innerError(index, t);
    }

    @Override
    public void onComplete() {
        parent.innerComplete(index);
    }

    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
