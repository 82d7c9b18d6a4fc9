/*
 * Glide ModelLoader that accepts no model and builds no load data, so Glide never fetches anything
 * through it.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.Options;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NullModelLoader implements ModelLoader<Object, Object> {

    @Override
    @Nullable
    public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
        // Returning null signals that there is no load data for this model.
        return null;
    }

    @Override
    public boolean handles(@NonNull Object model) {
        return false;
    }
}
