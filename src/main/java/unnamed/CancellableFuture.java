package unnamed;

import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.Call;

/**
 * A future that cancels its call when it is cancelled with mayInterruptIfRunning.
 */
@IgnoreJRERequirement
public final class CancellableFuture<T> extends CompletableFuture<T> {
    public final Call<?> call;

    public CancellableFuture(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
