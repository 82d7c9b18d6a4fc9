/*
 * Lets Glide decode a Bitmap from a ParcelFileDescriptor by forwarding both handles and decode to
 * the Downsampler supplied in the constructor. The class adds no logic of its own and requires API
 * 21.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

@RequiresApi(21)
public final class FileDescriptorBitmapDecoder implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {
    /**
     * Holds the Downsampler passed to the constructor; handles ignores the options, while decode
     * passes them on.
     */
    public final Downsampler videoDecoder;

    public FileDescriptorBitmapDecoder(Downsampler encodeStrategy) {
        this.videoDecoder = encodeStrategy;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor parcelFileDescriptor, @NonNull Options encodeOptions) {
        return videoDecoder.handles(parcelFileDescriptor);
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options encodeOptions) throws IOException {
        return this.videoDecoder.decode(source, width, height, encodeOptions);
    }
}
