/*
 * Glide ModelLoader that fetches any GlideUrl as an InputStream, using OkHttp's stream fetcher
 * over a Call.Factory. The nested factory hands the same client to every loader it builds. Its
 * no-argument constructor shares one lazily created OkHttpClient across all factories built that
 * way.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import androidx.annotation.NonNull;

import java.io.InputStream;

public class StreamModelLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory client;

    public StreamModelLoader(@NonNull Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int priority, int outHeight,
                                               @NonNull Options encodeOptions) {
        // Size and options are ignored. The GlideUrl serves as both the cache key and the fetch
        // target.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Always true, so this loader accepts every GlideUrl registered with it.
        return true;
    }

    public static class StreamModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        public static volatile Call.Factory defaultClient;
        public final Call.Factory client;

        public StreamModelLoaderFactory() {
            this(getDefaultClient());
        }

        public static Call.Factory getDefaultClient() {
            // Double-checked locking on the class. The volatile field makes the published client
            // visible to other threads, so at most one default client is created.
            if (defaultClient == null) {
                synchronized (StreamModelLoaderFactory.class) {
                    if (defaultClient == null) {
                        defaultClient = new OkHttpClient();
                    }
                }
            }
            return defaultClient;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory registry) {
            return new StreamModelLoader(client);
        }

        @Override
        public void teardown() {
        }

        public StreamModelLoaderFactory(@NonNull Call.Factory client) {
            this.client = client;
        }
    }
}
