package unnamed;

/**
 * Told by SpeedTestHostsLoader whether the speed-test host list could be loaded.
 */
public interface HostsListener {
    void onSuccess();

    void onError();
}
