package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class SkipObserver<T> implements Observer<T>, Disposable {
    public Disposable upstream;
    public final Observer<? super T> downstream;
    public long remaining;

    public SkipObserver(Observer<? super T> actual, long n) {
        this.downstream = actual;
        this.remaining = n;
    }

    @Override
    public void onSubscribe(Disposable s) {
        if (DisposableHelper.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.remaining != 0) {
            this.remaining--;
        } else {
            this.downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }
}
