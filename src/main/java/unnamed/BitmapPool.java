/*
 * Contract for a pool that hands out Bitmaps by width, height and config, and byte or int arrays
 * by size. The put methods take each kind back.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    @NonNull
    Bitmap getBitmap(int width, int height, @NonNull Bitmap.Config config);

    void putBitmap(@NonNull Bitmap bitmap);

    void putByteArray(@NonNull byte[] bytes);

    void putIntArray(@NonNull int[] array);

    @NonNull
    int[] getIntArray(int size);

    @NonNull
    byte[] getByteArray(int size);
}
