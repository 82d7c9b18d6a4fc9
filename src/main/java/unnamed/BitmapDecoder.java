package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapDecoder {

    /**
     * The result is nullable, so callers must handle a null bitmap.
     */
    @Nullable
    Bitmap decodeBitmap(ImageResource res);
}
