/*
 * Receives a batch of results, either as an array of bitmaps or as an array of files.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;

public interface ArrayResultCallback {
    void onBitmapsReady(Bitmap[] bitmaps);
    void onFilesReady(File[] files);
}
