/*
 * Wraps a Glide resource in a pooled, lockable holder. A wrapper starts locked when obtained, and
 * recycling the inner resource waits until the wrapper has been both unlocked and recycled, in
 * either order. Once both have happened, the inner resource is recycled and the wrapper drops its
 * reference. It then returns to a shared thread-safe pool of up to 20 wrappers.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.FactoryPools;
import androidx.annotation.NonNull;
import androidx.core.util.Pools;

public final class PooledLockedResource<Z> implements Resource<Z>, Key {
    public static final Pools.Pool<PooledLockedResource<?>> pool = FactoryPools.threadSafe(20, new PooledResourceFactory());
    public final PowerSaveController stateVerifier = PowerSaveController.create();
    public Resource<Z> resource;
    public boolean isLocked;
    public boolean isRecycled;

    @NonNull
    public static <Z> PooledLockedResource<Z> obtain(Resource<Z> res) {
      // Pooled wrappers are reused, so init must reset the flags left from the previous use.
      PooledLockedResource<Z> result = (PooledLockedResource<Z>)pool.acquire();
      Preconditions.checkNotNull(result);
      result.init(res);
      return result;
    }

    public final void init(Resource<Z> resource) {
        this.isRecycled = false;
        this.isLocked = true;
        this.resource = resource;
    }

    public final void returnToPool() {
        this.resource = null;
        pool.release(this);
    }

    public synchronized void unlock() {
        this.stateVerifier.start();
        // Unlocking twice is an error; if recycle was already requested while locked, the deferred
        // recycle runs now.
        if (!isLocked) {
            throw new IllegalStateException("Already unlocked");
        } else {
            isLocked = false;
            if (isRecycled) {
                recycle();
            }
        }
    }

    @NonNull
    @Override
    public Z get() {
        return this.resource.get();
    }

    @Override
    public int getSize() {
        return resource.getSize();
    }

    @Override
    public synchronized void recycle() {
        this.stateVerifier.start();
        isRecycled = true;
        // While locked, only the request is recorded and unlock finishes it.
        if (!isLocked) {
            resource.recycle();
            // After this, obtain may hand the wrapper out again, so earlier holders must not use
            // it.
            returnToPool();
        }

    }

    @NonNull
    @Override
    public Class<Z> getResourceClass() {
        return resource.getResourceClass();
    }

    @NonNull
    @Override
    public PowerSaveController getVerifier() {
        return stateVerifier;
    }
}
