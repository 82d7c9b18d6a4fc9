package unnamed;

/**
 * Makes the app's own install id (InstallIdProvider) at start, so that later reports find it.
 */
public final class DeviceIdentifierInit {

    private DeviceIdentifierInit() {
    }

    public static void init() {
        InstallIdProvider.INSTANCE.invoke();
    }
}
