package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * A factory class that produces either a functional connectivity monitor if the caller has the
 * {@code android.permission.ACCESS_NETWORK_STATE} permission or a no-op connectivity monitor
 * if the caller does not have the required permission.
 */
public class ConnectivityMonitorFactory implements MonitorFactory {
  @NonNull
  @Override
  public ConnectivityMonitor createMonitor(
      @NonNull Context context, @NonNull ConnectivityMonitorListener listener) {
    // Permission is checked on every call, so a no-op monitor made before the grant stays no-op;
    // only a later call registers.
    boolean permissionGranted =
        ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED;
    // Logs only when DEBUG is enabled for the "ConnectivityMonitor" tag.
    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
      Log.d(
          "ConnectivityMonitor",
          permissionGranted
              ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
              : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
    }
    return permissionGranted
        ? new RegisteredConnectivityMonitor(context, listener)
        : new NoOpConnectivityMonitor();
  }
}
