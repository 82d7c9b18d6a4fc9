package unnamed;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import androidx.annotation.NonNull;

public class ModelLoaderEntry<Model, Data> {
    public final ModelLoaderFactory<? extends Model, ? extends Data> factory;
    public final Class<Data> dataClass;
    public final Class<Model> modelClass;

    public ModelLoaderEntry(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
                            @NonNull ModelLoaderFactory<? extends Model, ? extends Data> factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }

    public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
        return handlesModel(modelClass) && this.dataClass.isAssignableFrom(dataClass);
    }

    public boolean handlesModel(@NonNull Class<?> modelClass) {
        return this.modelClass.isAssignableFrom(modelClass);
    }
}
