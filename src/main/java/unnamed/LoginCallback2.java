package unnamed;

/**
 * Told when the device pre-login has been answered.
 */
public interface LoginCallback2 {
    void onComplete();
}
