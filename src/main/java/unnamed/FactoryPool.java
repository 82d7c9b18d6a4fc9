/*
 * Wraps an androidx object pool with a factory and a resetter. Acquiring never fails just because
 * the pool is empty, and every release resets the instance first. Poolable instances also get
 * their recycled flag switched on release and off on acquire, so misuse of a released object can
 * be detected through its verifier.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class FactoryPool<T> implements Pools.Pool<T> {

    public final Pools.Pool<T> pool;
    public final FactoryPools.Factory<T> factory;
    public final FactoryPools.Resetter<T> resetter;

    public FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull FactoryPools.Factory<T> factory, @NonNull FactoryPools.Resetter<T> resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    /**
     * An empty pool falls back to factory.create. The new instance is logged only when verbose
     * logging is enabled for the FactoryPools tag.
     */
    @Override
    public T acquire() {
        T result = pool.acquire();
        if (result == null) {
            result = factory.create();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + result.getClass());
            }
        }
        // Marks the object as live again, because the flag was set to recycled when it was last
        // released.
        if (result instanceof FactoryPools.Poolable) {
            ((FactoryPools.Poolable) result).getVerifier().setRecycled(false);
        }
        return result;
    }

    /**
     * The result is the inner pool's answer: false when that pool declines the instance, which is
     * still marked recycled and reset.
     */
    @Override
    public boolean release(@NonNull T instance) {
        if (instance instanceof FactoryPools.Poolable) {
            ((FactoryPools.Poolable) instance).getVerifier().setRecycled(true);
        }
        // Resetting before release means a later acquire gets clean state, whether the object came
        // from the pool or not.
        resetter.reset(instance);
        return pool.release(instance);
    }

}
