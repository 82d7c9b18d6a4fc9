package unnamed;

import java.net.SocketException;

/**
 * This device's identifying details.
 */
public final class DeviceInfoProvider {
    public static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    /**
     * The WLAN MAC address, or null when there is none or it cannot be read.
     */
    public String getMacAddress() {
        try {
            return NetworkUtils.getWlanMacAddress();
        } catch (SocketException e) {
            return null;
        }
    }
}
