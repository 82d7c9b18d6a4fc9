// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. Runs a task's result (what 1) or error (what 2) callback, then its finish callback.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        ValueHolder2 holder = (ValueHolder2) msg.obj;
        if (msg.what == 1) {
            holder.task.onSuccess(holder.value);
        } else if (msg.what == 2) {
            holder.task.onError((Throwable) holder.value);
        }
        holder.task.onFinish();
    }
}
