/*
 * Wraps an OkHttp ResponseBody so that reads go through a FailureTrackingSource, which is given
 * this body. throwIfFailed rethrows whatever IOException is stored in failure, and does nothing
 * while failure is null. Content type, length and close are passed straight to the wrapped body.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import java.io.IOException;

public final class FailureTrackingResponseBody extends ResponseBody {
   public final ResponseBody delegate;
   public final BufferedSource source;
   public IOException failure;

   public FailureTrackingResponseBody(ResponseBody delegate) {
      this.delegate = delegate;
      // The buffered source is built once, so every source() call returns the same stream, whose
      // reads pass through the tracking wrapper.
      this.source = Okio.buffer(new FailureTrackingSource(this, delegate.source()));
   }

   @Override
   public MediaType contentType() {
      return this.delegate.contentType();
   }

   @Override
   public long contentLength() {
      return this.delegate.contentLength();
   }

   @Override
   public BufferedSource source() {
      return this.source;
   }

   @Override
   public void close() {
      this.delegate.close();
   }

   public void throwIfFailed() throws IOException {
      IOException ioe = this.failure;
      if (ioe != null) {
         throw ioe;
      }
   }
}
