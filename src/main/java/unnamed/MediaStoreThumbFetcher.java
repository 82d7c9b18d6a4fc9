/*
 * Glide data fetcher that opens a MediaStore thumbnail stream for a Uri through ThumbnailLoader2.
 * When the loader reports an orientation, it wraps the stream in ExifOrientationStream. The static
 * factories pick an image or a video thumbnail source, and create builds the loader from Glide's
 * registered header parsers and array pool. loadData opens the stream and keeps it in a field so
 * cleanup can close it later. A missing file is reported through the callback instead of being
 * thrown.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.Glide;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class MediaStoreThumbFetcher implements  DataFetcher<InputStream>{
    private static final String TAG = "MediaStoreThumbFetcher";

    public final Uri uri;
    public final ThumbnailLoader2 loader;

    /**
     * Set by loadData and closed by cleanup; it stays null if opening threw.
     */
    public InputStream stream;

    @VisibleForTesting
    public MediaStoreThumbFetcher(Uri uri, ThumbnailLoader2 loader) {
        this.uri = uri;
        this.loader = loader;
    }

    public static  MediaStoreThumbFetcher forImageThumbnail(Context context, Uri uri) {
        ThumbnailSource source = new ImageThumbnailDataSource(context.getContentResolver());
        return create(context, uri, source);
    }

    public static MediaStoreThumbFetcher forVideoThumbnail(Context context, Uri uri) {
        ThumbnailSource source = new VideoThumbnailDataSource(context.getContentResolver());
        return create(context, uri, source);
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    public final InputStream openStream() throws FileNotFoundException {
        InputStream inputStream = loader.open(uri);
        // -1 means no orientation; it is queried only when a stream was opened, so a null stream
        // is returned as is.
        int orientation = -1;
        if (inputStream != null) {
            orientation = loader.getOrientation(uri);
        }
        // Example: an orientation of 90 yields a wrapping stream, while -1 returns the loader's
        // stream unchanged.
        return orientation != -1 ? new ExifOrientationStream(inputStream, orientation) : inputStream;
    }

    public static MediaStoreThumbFetcher create(Context context, Uri uri, ThumbnailSource source) {
        // Both the array pool and the header parsers come from the Glide instance for this
        // context.
        ArrayPool pool = Glide.get(context).getArrayPool();
        ThumbnailLoader2 loader = new ThumbnailLoader2(Glide.get(context)
                .getRegistry().getImageHeaderParsers(), source, pool, context.getContentResolver());
        return new MediaStoreThumbFetcher(uri, loader);
    }
    @Override
    public void cleanup() {
        // Close errors are ignored, so cleanup never throws.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignore) {
                // Ignored.
            }
        }
    }

    /**
     * Opening happens synchronously inside loadData, so there is nothing here to interrupt.
     */
    @Override
    public void cancel() {

    }

    @Override
    @NonNull
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        // Only FileNotFoundException is caught; other exceptions from the loader propagate to the
        // caller.
        try {
            stream = openStream();
            callback.onDataReady(stream);
        } catch (FileNotFoundException e) {
            // Logged only when debug logging is enabled for the tag; the failure is passed to the
            // callback regardless.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to find thumbnail file", e);
            }
            callback.onLoadFailed(e);
        }
    }
}
