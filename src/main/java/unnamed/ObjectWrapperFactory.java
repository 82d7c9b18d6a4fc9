/*
 * Wraps any model in a DefaultObjectWrapper. Calling getModelClass always throws
 * UnsupportedOperationException.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ObjectWrapperFactory implements WrapperFactory<Object> {
    @Override
    @NonNull
    public ObjectWrapper<Object> build(@NonNull Object model) {
        return new DefaultObjectWrapper(model);
    }

    @NonNull
    @Override
    public Class<Object> getModelClass() {
        throw new UnsupportedOperationException("Not implemented");
    }
}
