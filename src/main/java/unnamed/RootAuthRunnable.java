package unnamed;

public class RootAuthRunnable implements Runnable {
    public RootAuthRunnable(AuthGuideManager manager) {
    }

    @Override
    public void run() {
        try {
            Logger.tag(AuthConfig.LOG_TAG).debug("start to open auth as root", new Object[0]);
            if (AuthConfig.rootService.isRunning()) {
                AuthGuideManager.getRomAdapter().initRomAdapter();
            } else {
                Logger.tag(AuthConfig.LOG_TAG).debug("root service is not running", new Object[0]);
            }
        } catch (Exception e) {
            Logger.tag(AuthConfig.LOG_TAG).error(e);
        }
    }
}
