package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPool<T> implements Pools.Pool<T> {

    public final Pools.Pool<T> pool;
    public final bs<T> factory;
    public final es<T> resetter;

    public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull bs<T> factory, @NonNull es<T> resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    @Override
    public T acquire() {
        T result = pool.acquire();
        if (result == null) {
            result = factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + result.getClass());
            }
        }
        if (result instanceof ds) {
            ((ds) result).a().a(false);
        }
        return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
        if (instance instanceof ds) {
            ((ds) instance).a().a(true);
        }
        // The resetter runs before the instance goes back to the pool. The result tells whether
        // the pool accepted it.
        resetter.a(instance);
        return pool.release(instance);
    }

}
