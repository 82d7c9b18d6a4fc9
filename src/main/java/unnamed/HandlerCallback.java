package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Frame timer of the animated drawables: every message repaints the drawable on the main thread. */
public final class HandlerCallback extends Handler {
    public final Drawable drawable;

    public HandlerCallback(Drawable drawable) {
        super(Looper.getMainLooper());
        this.drawable = drawable;
    }

    @Override
    public void handleMessage(Message msg) {
        drawable.invalidateSelf();
    }
}
