package unnamed;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class SkipObserver<T> implements EventObserver<T>, Disposable {
    public Disposable upstream;
    public final EventObserver<? super T> downstream;
    public long remaining;

    public SkipObserver(EventObserver<? super T> actual, long n) {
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
}
