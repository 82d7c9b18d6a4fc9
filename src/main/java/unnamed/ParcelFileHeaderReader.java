/*
 * Reads an image's orientation from a ParcelFileDescriptor. It rewinds the descriptor, wraps it in
 * a buffered stream backed by the byte array pool, and passes that stream to the header parser.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

public class ParcelFileHeaderReader implements OrientationReader {

    public final ParcelFileDescriptorRewinder rewinder;
    public final ByteArrayPool arrayPool;

    public ParcelFileHeaderReader(ParcelFileDescriptorRewinder parcelFileDescriptorRewinder, ByteArrayPool byteArrayPool) {
        this.rewinder = parcelFileDescriptorRewinder;
        this.arrayPool = byteArrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
        PooledBufferedInputStream stream = null;
        int orientation;
        try {
            stream = new PooledBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
            orientation = imageHeaderParser.getOrientation(stream, this.arrayPool);
        } catch (Throwable th) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
            // rewind so the descriptor can be read again from the start
            this.rewinder.rewindAndGet();
            throw th;
        }
        // Close failures are swallowed here and in the catch, so they never hide the parsed
        // orientation or the original error.
        try {
            stream.close();
        } catch (IOException e) {
        }
        // Rewinds on the success path too, matching the failure path.
        this.rewinder.rewindAndGet();
        return orientation;
    }
}
