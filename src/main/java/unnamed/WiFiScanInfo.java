package unnamed;

import android.net.wifi.ScanResult;

/**
 * One network of the WiFi list: its name, whether it needs a password, and the scan result.
 */
public final class WiFiScanInfo {
    private final String name;
    private final boolean locked;
    private final ScanResult scanResult;

    public WiFiScanInfo(String name, boolean locked, ScanResult scanResult) {
        this.name = name;
        this.locked = locked;
        this.scanResult = scanResult;
    }

    public String getName() {
        return name;
    }

    public boolean isLocked() {
        return locked;
    }

    /** The market list reads the name as the SSID. */
    public String getSsid() {
        return name;
    }

    /** The market list reads the lock as encryption. */
    public boolean isEncrypted() {
        return locked;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }
}
