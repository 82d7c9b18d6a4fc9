package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * ImageDecoder exists only from API 28, hence the annotation.
 */
@RequiresApi(api = 28)
public final class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final ImageSourceDecoder decoder = new ImageSourceDecoder();

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull InputStream source, int width, int height, @NonNull EncodeOptions options) throws IOException {
        // The whole stream is read into memory before decoding.
        ByteBuffer byteBuffer = FileBuffers.readFully(source);
        ImageDecoder.Source imageSource = ImageDecoder.createSource(byteBuffer);
        return decoder.decode(imageSource, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull EncodeOptions options) throws IOException {
        // Accepts every stream without inspecting it.
        return true;
    }
}
