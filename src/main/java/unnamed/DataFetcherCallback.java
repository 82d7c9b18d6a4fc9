package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.Key;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;

/**
 * Callback notified when a {@link DataFetcher} finishes loading or fails.
 */
public interface DataFetcherCallback {

    /**
     * Called when data has been loaded.
     *
     * @param key          The id of the loaded data.
     * @param data         The loaded data, may be null.
     * @param fetcher      The fetcher that loaded the data.
     * @param dataSource   Where the data came from.
     * @param attemptedKey The key that was attempted.
     */
    void onDataFetcherReady(Key key, @Nullable Object data, DataFetcher<?> fetcher,
                            DataSource dataSource, Key attemptedKey);

    /**
     * Called when the data load fails.
     *
     * @param key The id of the loaded data.
     * @param e   Exception that caused the load to fail.
     */
    void onLoadFailed(Key key, Exception e, DataFetcher<?> fetcher, DataSource dataSource);

    /**
     * Unlike the two callbacks above, this one carries no key, fetcher or data source, so it does
     * not say which load it concerns.
     */
    void onReschedule();
}
