/*
 * Contract for a bitmap pool keyed by size and config: store bitmaps, fetch a match, evict the
 * last one, and report sizes and keys.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapPool2 {
    int getBitmapSize(Bitmap bitmap);

    String createKey(int width, int height, Bitmap.Config config);

    String getBitmapKey(Bitmap bitmap);

    @Nullable
    Bitmap get(int width, int height, Bitmap.Config config);

    @Nullable
    Bitmap removeLast();

    void put(Bitmap bitmap);
}
