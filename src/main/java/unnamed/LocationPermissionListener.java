/*
 * Handles a permission result from ActionActivity for a location request held by a
 * GeoPermissionHost. It checks whether the requested permissions are granted and answers the
 * host's stored callback with the stored origin and the result. It then clears the callback and
 * origin, and on denial reports a location failure to the host's request object if that object is
 * still reachable.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.valtaza.mobile.library.agentweb.ActionActivity;

/**
 * 权限结果监听类
 */
public class LocationPermissionListener implements ActionActivity.PermissionListener {

    public final GeoPermissionHost host;

    public LocationPermissionListener(GeoPermissionHost host) {
        this.host = host;
    }

    @Override
    public void onRequestPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults,Bundle mBundle) {
        int mRequestCode = mBundle.getInt("KEY_FROM_INTENTION");
        // only the location permission request is handled here
        if (mRequestCode != 96) {
            return;
        }
        boolean isOk= WebViewReleaser.checkPermissions((Context) GeoPermissionHost.getContextRef(this.host).get(), permissions);
        if (GeoPermissionHost.getCallback(this.host) != null) {
            if (isOk) {
                GeoPermissionHost.getCallback(this.host).invoke(GeoPermissionHost.getOrigin(this.host), true, false);
            } else {
                GeoPermissionHost.getCallback(this.host).invoke(GeoPermissionHost.getOrigin(this.host), false, false);
            }
            // Clearing the callback after invoking it means a repeated result finds no callback
            // and does not answer twice.
            GeoPermissionHost.setCallback(this.host, null);
            GeoPermissionHost.setOrigin(this.host, null);
        }
        // The denial report is sent even when no callback was pending, as long as the request
        // reference still holds an object.
        if (!isOk&& GeoPermissionHost.getRequestRef(this.host).get()!=null) {
            GeoPermissionHost.getRequestRef(this.host).get().report(PermissionType.LOCATION,"Location","Location");
        }
    }

}
