package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class GifBytesTranscoder implements Transcoder<GifDrawable, byte[]> {
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<GifDrawable> toTranscode, @NonNull EncodeOptions options) {
        GifDrawable gifData = toTranscode.get();
        ByteBuffer byteBuffer = gifData.c();
        // Wraps the bytes from FileBuffers.toByteArray. The source resource is not recycled here.
        return new ByteArrayResource(FileBuffers.toByteArray(byteBuffer));
    }
}
