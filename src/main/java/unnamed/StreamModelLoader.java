package unnamed;

import androidx.annotation.NonNull;

import java.io.InputStream;

/**
 * Glide-style loader that fetches any UrlModel as a stream through the given client.
 */
public class StreamModelLoader implements ModelLoader<UrlModel, InputStream> {
    public final HttpClient2 client;

    public StreamModelLoader(@NonNull HttpClient2 client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull UrlModel model, int priority, int outHeight,
                                               @NonNull EncodeOptions encodeOptions) {
        return new LoadData<>(model, new StreamFetcher(client, model));
    }

    @Override
    public boolean handles(@NonNull UrlModel model) {
        return true;
    }

    public static class StreamModelLoaderFactory implements ModelLoaderFactory<UrlModel, InputStream> {
        public static volatile HttpClient2 defaultClient;
        public final HttpClient2 client;

        public StreamModelLoaderFactory() {
            this(getDefaultClient());
        }

        /**
         * Double-checked lock. The field is volatile so other threads never see a half-built
         * client. Every no-argument factory shares this one client.
         */
        public static HttpClient2 getDefaultClient() {
            if (defaultClient == null) {
                synchronized (StreamModelLoaderFactory.class) {
                    if (defaultClient == null) {
                        defaultClient = new DefaultHttpClient();
                    }
                }
            }
            return defaultClient;
        }

        @NonNull
        @Override
        public ModelLoader<UrlModel, InputStream> build(LoaderRegistry registry) {
            return new StreamModelLoader(client);
        }

        @Override
        public void teardown() {
        }

        public StreamModelLoaderFactory(@NonNull HttpClient2 client) {
            this.client = client;
        }
    }
}
