package unnamed;

/**
 * The callback AuthGuideManager uses when its caller gives none.
 */
public class DefaultAuthResultCallback implements AuthResultCallback {

    public DefaultAuthResultCallback(AuthGuideManager manager) {
    }
}
