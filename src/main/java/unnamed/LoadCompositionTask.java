package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class LoadCompositionTask implements Callable<Result2<Composition>> {
    public final int resId;
    public final Context fallbackContext;
    public final WeakReference contextRef;

    public LoadCompositionTask(WeakReference context, Context context2, int resId) {
        this.contextRef = context;
        this.fallbackContext = context2;
        this.resId = resId;
    }

    @Override
    public Result2<Composition> call() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            context = this.fallbackContext;
        }
        return CompositionFactory.loadFromRawRes(context, this.resId);
    }
}
