/*
 * Decodes a Bitmap from a ByteBuffer for Glide: decode wraps the buffer as an ImageDecoder source
 * and passes it to BitmapImageDecoderResourceDecoder. The class requires API 28 (P), where
 * ImageDecoder is available.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {
    public final BitmapImageDecoderResourceDecoder imageDecoder = new BitmapImageDecoderResourceDecoder();

    /**
     * Claims every buffer without looking at it or at the options.
     */
    @Override
    public boolean handles(@NonNull ByteBuffer buffer, @NonNull Options encodeOptions) throws IOException {
        return true;
    }

    @Override
    @Nullable
    public Resource<Bitmap> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options encodeOptions) throws IOException {
        // width, height and options pass through unchanged; only the input type is converted.
        ImageDecoder.Source imagedecodersource = ImageDecoder.createSource(source);
        return this.imageDecoder.decode(imagedecodersource, width, height, encodeOptions);
    }
}
