/*
 * Task that initializes the ROM adapter only when one is already present, logging otherwise; any
 * exception is logged, not thrown, and the manager argument is ignored.
 */
package unnamed;

public class RootAuthRunnable implements Runnable {
    public RootAuthRunnable(AuthGuideManager manager) {
    }

    @Override
    public void run() {
        try {
            Logger.tag(AuthConfig.TAG).debug("start to open auth as root", new Object[0]);
            if (AuthGuideManager.getRomAdapter() != null) {
                AuthGuideManager.initRomAdapter();
            } else {
                Logger.tag(AuthConfig.TAG).debug("root service is not running", new Object[0]);
            }
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
    }
}
