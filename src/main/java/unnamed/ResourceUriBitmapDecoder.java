/*
 * Decodes android.resource Uris into Bitmaps. The drawable decoder first produces a Drawable
 * resource; that Drawable, the bitmap pool and the requested size are then passed to
 * DrawableToBitmapConverter.a, whose result is returned.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ResourceUriBitmapDecoder implements ResourceDecoder<Uri, Bitmap> {
    public final ResourceDrawableDecoder drawableDecoder;
    public final BitmapPool bitmapPool;

    public ResourceUriBitmapDecoder(ResourceDrawableDecoder drawableDecoder, BitmapPool bitmapPool) {
        this.drawableDecoder = drawableDecoder;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull Uri source, @NonNull Options options) {
        // Only the android.resource scheme is accepted; file, content and other Uris are left for
        // other decoders.
        return "android.resource".equals(source.getScheme());
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(@NonNull Uri source, int width, int height, @NonNull Options options) {
        Resource<Drawable> drawableResource = drawableDecoder.decode(source, width, height, options);

        // When no drawable comes back for the Uri, no bitmap is produced either.
        if (drawableResource == null) {
            return null;
        }

        Drawable drawable = drawableResource.get();
        return DrawableToBitmapConverter.a(bitmapPool, drawable, width, height);
    }

}
