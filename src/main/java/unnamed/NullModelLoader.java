package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Accepts no model: handles always returns false, and buildLoadData yields null.
 */
public class NullModelLoader implements ModelLoader<Object, Object> {

    @Override
    @Nullable
    public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull EncodeOptions options) {
        return null;
    }

    @Override
    public boolean handles(@NonNull Object model) {
        return false;
    }
}
