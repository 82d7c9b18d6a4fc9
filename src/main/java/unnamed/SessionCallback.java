package unnamed;

/**
 * Told when a device login has stored the server's ids.
 */
public interface SessionCallback {
    void onSessionReady();
}
