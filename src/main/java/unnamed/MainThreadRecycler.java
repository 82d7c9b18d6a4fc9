/*
 * Recycles Glide resources either inline or by posting them, as message 1, to a main-looper
 * handler driven by ResourceHandlerCallback.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import android.os.Handler;
import android.os.Looper;

public class MainThreadRecycler {
    public boolean recycling;

    public final Handler handler = new android.os.Handler(Looper.getMainLooper(), new ResourceHandlerCallback());

    public MainThreadRecycler() {
    }

    public synchronized void recycleResource(Resource<?> resource, boolean isSyncNeeded) {
        //正在回收或要求异步时交给handler回收，否则直接同步回收
        if (recycling || isSyncNeeded) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            // The lock is reentrant, so a recycle that triggers another call on this thread sees
            // the flag and posts that resource instead of recursing.
            recycling = true;//标记
            resource.recycle();//回收资源方法
            recycling = false;
            return;
        }

    }
}
