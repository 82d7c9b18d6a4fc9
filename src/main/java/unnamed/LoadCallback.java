/*
 * Receives the outcome of a Glide load: the resource and its source on success, or the exception
 * on failure.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface LoadCallback {
    void onSuccess(Resource<?> resource, DataSource dataSource, boolean isLoadedFromAlternateCacheKey);

    void onFailure(GlideException e);

    Object getTag();
}
