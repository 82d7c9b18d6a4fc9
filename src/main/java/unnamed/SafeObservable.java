/*
 * Observable that executes a Retrofit call synchronously on subscribe, emits its Response and then
 * completes. Error HTTP statuses still arrive as ordinary Response items, and only thrown
 * exceptions reach onError.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;
import io.reactivex.rxjava3.exceptions.CompositeException;

public final class SafeObservable<T> extends Observable<Response<T>> {
    public final Call<T> source;

    public SafeObservable(Call<T> call) {
        this.source = call;
    }

    @Override
    public void subscribeActual(Observer<? super Response<T>> observer) {
        boolean terminated = false;
        // The call is cloned so each subscription runs its own request, since a Retrofit Call can
        // be executed only once.
        Call<T> response2 = this.source.clone();
        CallDisposable disposable = new CallDisposable(response2);
        observer.onSubscribe(disposable);
        // Disposal is checked before the request and before each signal, so nothing is delivered
        // after dispose.
        if (!disposable.isDisposed()) {
            try {
                Response<T> response = response2.execute();
                if (!disposable.isDisposed()) {
                    observer.onNext(response);
                }
                if (!disposable.isDisposed()) {
                    terminated = true;
                    observer.onComplete();
                }
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                // Once onComplete has been entered, a throw goes to the global RxJava handler
                // instead of causing a second terminal signal.
                if (terminated) {
                    RxJavaPlugins.onError(t);
                } else if (!disposable.isDisposed()) {
                    try {
                        observer.onError(t);
                    } catch (Throwable inner) {
                        // If onError itself throws, both errors go to the global handler inside
                        // one CompositeException.
                        Exceptions.throwIfFatal(inner);
                        RxJavaPlugins.onError(new CompositeException(t, inner));
                    }
                }
            }
        }
    }
}
