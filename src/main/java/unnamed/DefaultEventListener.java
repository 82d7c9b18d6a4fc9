package unnamed;

/**
 * Logs the guide's events when its caller gives no listener.
 */
public class DefaultEventListener implements AuthEventListener {

    public DefaultEventListener(AuthGuideManager manager) {
    }

    @Override
    public void onEvent(int type, int authCode, String group) {
        Logger.tag(AuthConfig.TAG).debug("event " + type + " code " + authCode + " " + group);
    }
}
