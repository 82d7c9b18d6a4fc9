package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler implementation that holds a weak reference on its target object.
 */
public class WeakHandler<T extends WeakHandlerCallback> extends Handler {
    public WeakReference<T> targetRef;

    public WeakHandler(T object) {
        super();
        if (object != null)
            targetRef = new WeakReference<T>(object);
    }

    @Override
    public void handleMessage(Message msg) {
        T target = targetRef.get();
        if (target != null)
            target.weakHandleMessage(msg);
    }

}
