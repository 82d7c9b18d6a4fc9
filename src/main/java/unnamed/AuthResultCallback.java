package unnamed;

/**
 * Receives the outcome of the auth guide; AuthGuideManager keeps one in AuthConfig.
 */
public interface AuthResultCallback {
}
