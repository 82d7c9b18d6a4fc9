package unnamed;

/**
 * Progress of a process clear task.
 */
public interface ProgressListener {
    void onStart();

    void onProgress(int index, int count, String name, int type);

    void onFinished(int result);
}
