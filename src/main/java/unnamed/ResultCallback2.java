package unnamed;

/**
 * Outcome of one request to the app's server: the parsed reply when its code is 0, else the code
 * (the reply's, the HTTP status, or -1 when no reply came) and the cause.
 */
public interface ResultCallback2<T> {
    void onSuccess(T result);

    void onFailure(int code, Throwable throwable);
}
