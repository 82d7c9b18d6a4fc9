package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Call;

/**
 * Disposing cancels the call.
 */
public final class CallDisposable implements Disposable {
    public final Call<?> call;
    public volatile boolean disposed;

    public CallDisposable(Call<?> call) {
        this.call = call;
    }

    @Override
    public void dispose() {
        disposed = true;
        call.cancel();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
