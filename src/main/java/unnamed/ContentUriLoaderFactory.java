/*
 * Glide factory that supplies a loader turning Uris into InputStreams through UriStreamLoader,
 * built with the stored Context.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

    public final Context context;

    public ContentUriLoaderFactory(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
        // Each build call makes a new loader; multiFactory is not consulted.
        return new UriStreamLoader(context);
    }

    @Override
    public void teardown() {
        // Do nothing.
    }
}
