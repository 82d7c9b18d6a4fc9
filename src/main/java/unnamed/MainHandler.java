package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

/**
 * The splash flow's handler on the main looper: hands each message to its HandlerOwner.
 */
public final class MainHandler extends Handler {

    private final HandlerLazyLambda lambda;

    public MainHandler(HandlerLazyLambda lambda, Looper looper) {
        super(looper);
        this.lambda = lambda;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        lambda.getOwner().handleMessage(msg);
    }
}
