package unnamed;

/**
 * Told of each guide step: the event type (2 = a settings page was opened), the auth code and the
 * group or tip it belongs to.
 */
public interface AuthEventListener {
    void onEvent(int type, int authCode, String group);
}
