package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the reply of an enqueued request into clazz and hands it to the callback on the main
 * thread; the subclass tells success from failure.
 */
public abstract class CallbackSubscriber<T> implements Callback {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ResultCallback2<T> callback;
    public final Class<T> clazz;

    public CallbackSubscriber(ResultCallback2<T> callback, Class<T> clazz) {
        this.callback = callback;
        this.clazz = clazz;
    }

    public abstract int getResultCode(T result);

    public abstract boolean isSuccess(T result);

    public abstract String getResultMessage(T result);

    @Override
    public void onFailure(Call call, IOException e) {
        mainHandler.post(() -> callback.onFailure(-1, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        T result = null;
        Throwable error = null;
        try {
            String body = response.body() == null ? null : response.body().string();
            if (response.isSuccessful()) {
                result = new Gson().fromJson(body, clazz);
            } else {
                error = new IOException("HTTP " + response.code() + " " + response.message());
            }
        } catch (Exception e) {
            error = e;
        } finally {
            response.close();
        }
        final T parsed = result;
        final Throwable cause = error;
        mainHandler.post(() -> {
            if (cause != null) {
                callback.onFailure(response.isSuccessful() ? -1 : response.code(), cause);
            } else if (isSuccess(parsed)) {
                callback.onSuccess(parsed);
            } else if (parsed == null) {
                callback.onFailure(-1, new IOException("empty reply"));
            } else {
                callback.onFailure(getResultCode(parsed), new IOException(getResultMessage(parsed)));
            }
        });
    }
}
