/*
 * Lets Glide reread a ByteBuffer from its start: rewinding sets the position to zero and returns
 * the same buffer, and cleanup has nothing to release.
 */
package unnamed;

import com.bumptech.glide.load.data.DataRewinder;
import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }
}
