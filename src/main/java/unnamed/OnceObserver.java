/*
 * Wraps a downstream EventObserver so that the parent ObservableParent hears about this child at
 * most once. The AtomicBoolean state flips from false to true on the first of onComplete, onError
 * or dispose, and only that call notifies the parent: termination calls removeChild, while dispose
 * calls disposeChild.
 */
package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceObserver<T> extends AtomicBoolean implements EventObserver<T>, Disposable {
    public final EventObserver<? super T> downstream;
    public final ObserverChild child;
    public final ObservableParent<T> parent;
    public Disposable upstreamDisposable;

    public OnceObserver(EventObserver<? super T> eObserver, ObservableParent<T> observable, ObserverChild child) {
        this.downstream = eObserver;
        this.parent = observable;
        this.child = child;
    }

    @Override
    public void dispose() {
        Disposable disposable = this.upstreamDisposable;
        disposable.dispose();
        if (!this.compareAndSet(false, true))
            return;
        this.parent.disposeChild(this.child);
    }

    @Override
    public void onComplete() {
        if (!this.compareAndSet(false, true))
            return;
        this.parent.removeChild(this.child);
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        if (this.compareAndSet(false, true)) {
            this.parent.removeChild(this.child);
            this.downstream.onError(throwable);
            return;
        }
        // An error that arrives after termination goes to RxJavaPlugins.onError instead of the
        // downstream.
        RxJavaPlugins.onError(throwable);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        Disposable disposable2 = this.upstreamDisposable;
        // DisposableHelper.validate rejects a null or second subscription, so
        // downstream.onSubscribe receives this wrapper only once.
        if (!DisposableHelper.validate(disposable2, disposable))
            return;
        this.upstreamDisposable = disposable;
        this.downstream.onSubscribe(this);
    }
}
