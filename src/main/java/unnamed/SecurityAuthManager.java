package unnamed;

/**
 * Follows the screen state reported through the dispatcher (event 50) and resets the guide time
 * of an auth code once its status is known.
 */
public class SecurityAuthManager {

    public volatile boolean screenOn = true;

    public void registerCallback(EventDispatcher dispatcher) {
        dispatcher.addListener(new ScreenOnCallback(this));
    }

    public void setEnabled(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public static String getTag() {
        return AuthConfig.TAG;
    }

    public static void updateAuthTime(int authCode) {
        AuthGuideStats.setAuthTime(authCode, 0L);
    }
}
