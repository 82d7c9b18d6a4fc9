package unnamed;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

import java.lang.ref.WeakReference;

public class GeoPermissionHost {
    public WeakReference<Context> contextRef;
    public WeakReference<PermissionReporter> requestRef;
    public GeolocationPermissionsCallback callback;
    public String origin;

    public static WeakReference<Context> getContextRef(GeoPermissionHost host) {
        return host.contextRef;
    }

    public static WeakReference<PermissionReporter> getRequestRef(GeoPermissionHost host) {
        return host.requestRef;
    }

    public static GeolocationPermissionsCallback getCallback(GeoPermissionHost host) {
        return host.callback;
    }

    public static void setCallback(GeoPermissionHost host, GeolocationPermissionsCallback callback) {
        host.callback = callback;
    }

    public static String getOrigin(GeoPermissionHost host) {
        return host.origin;
    }

    public static void setOrigin(GeoPermissionHost host, String origin) {
        host.origin = origin;
    }
}
