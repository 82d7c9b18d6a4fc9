/*
 * Feeds a Glide option's key bytes and its Long value into a cache-key digest.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class LongDigestKey implements Option.CacheKeyUpdater<Long> {
   public final ByteBuffer buffer = ByteBuffer.allocate(8);

   @Override
   public void update(@NonNull byte[] key, @NonNull Long keyValue, @NonNull MessageDigest messageDigest) {
      messageDigest.update(key);
      // One 8-byte buffer is shared across calls, so the lock and the position reset stop
      // concurrent updates from mixing bytes. In the default big-endian order, 1L is written as
      // seven zero bytes followed by a 1.
      synchronized(this.buffer) {
         ((Buffer) this.buffer).position(0);
         messageDigest.update(this.buffer.putLong(keyValue.longValue()).array());
      }
   }
}
