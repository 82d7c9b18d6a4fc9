/*
 * Single-method contract for unpacking an archive, reporting through an ExtractCallback.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public interface ArchiveExtractor {
    void unpackArchive(Context context, String[] strArr, String str, File file, ExtractCallback extractCallback);
}
