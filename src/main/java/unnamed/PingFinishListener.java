package unnamed;

/**
 * Told when a download or upload measurement thread has finished.
 */
public interface PingFinishListener {
    void onFinish();
}
