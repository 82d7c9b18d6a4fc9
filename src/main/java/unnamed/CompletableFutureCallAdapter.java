/*
 * Retrofit call adapter that turns a Call into a CompletableFuture. adapt enqueues the call
 * asynchronously, and FutureCallback completes the future when the call finishes. A 2xx response
 * completes it with the body, any other response with an HttpException, and a transport failure
 * with the thrown error.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.HttpException;

@IgnoreJRERequirement
public final class CompletableFutureCallAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
   public final Type responseType;

   public CompletableFutureCallAdapter(Type responseType) {
      this.responseType = responseType;
   }

   @Override
   public Type responseType() {
      return this.responseType;
   }

   @Override
   public CompletableFuture<R> adapt(Call<R> call) {
      // The future is built around the call before enqueueing, so the callback already holds the
      // future it must complete.
      CancellableFuture<R> future = new CancellableFuture<>(call);
      call.enqueue(new CompletableFutureCallAdapter.FutureCallback(future));
      return future;
   }

   @IgnoreJRERequirement
   public class FutureCallback implements Callback<R> {
      public final CompletableFuture<R> future;

      public FutureCallback(CompletableFuture<R> future) {
         this.future = future;
      }

      @Override
      public void onResponse(Call<R> call, Response<R> response) {
         if (response.isSuccessful()) {
            // A successful response with no body completes the future with null.
            this.future.complete(response.body());
         } else {
            this.future.completeExceptionally(new HttpException(response));
         }
      }

      @Override
      public void onFailure(Call<R> call, Throwable throwable) {
         this.future.completeExceptionally(throwable);
      }
   }
}
