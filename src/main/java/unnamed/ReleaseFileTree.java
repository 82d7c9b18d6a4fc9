package unnamed;

/**
 * Writes the app's logs, through the orhanobut logger and its file adapter (SdkInitializer's
 * createFileLogger), to the CSV log files/l that UploadService uploads.
 */
public final class ReleaseFileTree extends Logger.LogTree {
    public final SdkInitializer initializer;

    public ReleaseFileTree(SdkInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public void write(int priority, String tag, String message, Throwable t) {
        com.orhanobut.logger.Logger.log(priority, tag, message, t);
    }
}
