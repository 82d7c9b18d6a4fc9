/*
 * Holds an image asset's size, id and file name, plus a decoded bitmap that may be attached later.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ImageResource {
    public final int width;
    public final int height;
    public final String key;
    public final String name;
    /**
     * Null until setBitmap supplies one.
     */
    @Nullable
    public Bitmap bitmap;

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public ImageResource(int width, int height, String id, String fileName, String dirName) {
        this.width = width;
        this.height = height;
        // The id becomes the key and the file name becomes the name.
        this.key = id;
        this.name = fileName;
    }

    @Nullable
    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }

    public int getHeight() {
        return height;
    }

    public String getKey() {
        return key;
    }

    public int getWidth() {
        return width;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
