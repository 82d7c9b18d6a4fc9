package unnamed;

import android.os.Build;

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

    /**
     * The build's brand, model, release and fingerprint, one string.
     */
    public String getBuildInfo() {
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + Build.FINGERPRINT;
    }
}
