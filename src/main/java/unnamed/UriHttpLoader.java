/*
 * Lets Glide load http and https Uris by turning each Uri into a GlideUrl and passing it to the
 * GlideUrl loader given at construction.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class UriHttpLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Schemes are compared by exact, case-sensitive string match.
     */
    public static final Set<String> httpSchemes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
    public final ModelLoader<GlideUrl, Data> delegateLoader;

    public UriHttpLoader(ModelLoader<GlideUrl, Data> modelLoader) {
        this.delegateLoader = modelLoader;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        GlideUrl urlModel = new GlideUrl(uri.toString());
        return this.delegateLoader.buildLoadData(urlModel, width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // A Uri with no scheme yields null, which the set does not contain, so that Uri is
        // rejected.
        return httpSchemes.contains(uri.getScheme());
    }
}
