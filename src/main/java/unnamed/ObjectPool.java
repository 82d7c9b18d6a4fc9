/*
 * Keeps up to 20 released objects for reuse. acquire hands back a pooled object, or makes a new
 * one through the subclass's create.
 */
package unnamed;

import com.bumptech.glide.util.Util;
import java.util.Queue;

//对象池，最多缓存 MAX_POOL_SIZE 个对象
public abstract class ObjectPool<T extends Poolable> {
    public static final int MAX_POOL_SIZE = 20;
    public final Queue<T> pool = Util.createQueue(MAX_POOL_SIZE);

    public void release(T obj) {
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(obj);
        }
    }

    public T acquire() {
        T obj = pool.poll();
        if (obj == null) {
            return create();
        }
        return obj;
    }

    public abstract T create();
}
