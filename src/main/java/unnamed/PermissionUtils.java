/*
 * Checks the app's runtime permissions and special access (drawing overlays, writing system
 * settings, app ops), calling many framework methods through reflection. Reflective and
 * package-manager failures are logged through Logger with AuthConfig.TAG and mapped to a fallback
 * value instead of being thrown. Two static tables map integer codes to permission names: one
 * holds full manifest names, the other short labels. getEnabledPermissionNames walks the
 * short-label table, asks PermissionStatusHelper about each code and joins the enabled labels.
 * Methods that read AuthConfig.context need it set first.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PermissionUtils {
    /**
     * Maps codes to full manifest permission names; it is filled in the static block and is not
     * read elsewhere in this class.
     */
    public static HashMap<Integer, String> permissionNames;
    /**
     * Maps codes to short labels; getEnabledPermissionNames walks it in HashMap order, which is
     * not defined.
     */
    public static HashMap<Integer, String> permissionShortNames;

    public static int getPermissionStatus(Context context, String permission) {
        Context appContext = context.getApplicationContext();
        int status;
        try {
            // checkSelfPermission is looked up on ContextWrapper and invoked on the application
            // context, so the framework's grant value (0 for granted) comes back; any failure
            // gives -1, which reads as denied.
            Method method = ContextWrapper.class.getDeclaredMethod("checkSelfPermission", String.class);
            status = ((Integer) method.invoke(appContext, permission));
        } catch (Exception exception) {
            Logger.tag(AuthConfig.TAG).error(exception);
            status = -1;
        }
        return status;
    }

    public static boolean shouldShowRationale(Context context, String permission) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            Class<?> cls = packageManager.getClass();
            // getDeclaredMethod sees only methods declared by the package manager's own runtime
            // class; when none is found it throws, and the catch below turns that into false.
            Method method = cls.getDeclaredMethod("shouldShowRequestPermissionRationale", String.class);
            if (method != null) {
                method.setAccessible(true);
                Method rationalMethod = method;
                Object[] argss = new Object[]{permission};
                Object result = rationalMethod.invoke(packageManager, argss);
                // A result that is not a Boolean also counts as false.
                if (result instanceof Boolean) {
                    return (Boolean) result;
                }
                return false;
            }
            return false;
        } catch (Exception exception) {
            Logger.tag(AuthConfig.TAG).error(exception);
        }
        return false;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Uses the AndroidX compat check directly, whereas isPermissionGranted goes through the
        // reflective lookup.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // True only for status 0, so a failed reflective lookup (-1) reads as not granted.
        return getPermissionStatus(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static int getAppUid(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            // Returns 0 when the package manager cannot find this app's own package.
            return pm.getApplicationInfo(packageName, 1).uid;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.tag(AuthConfig.TAG).error(e);
            return 0;
        }
    }

    /**
     * True only when some activity resolves the write-settings screen for this package; needs
     * AuthConfig.context set.
     */
    public static boolean canOpenWriteSettingsScreen() {
        PackageManager pm = AuthConfig.context.getPackageManager();
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.setData(Uri.parse("package:" + AuthConfig.context.getPackageName()));
        ResolveInfo info = pm.resolveActivity(intent, 0);
        return info != null;
    }

    public static boolean canDrawOverlays(Context context) {
        // Each special-access check first resolves the matching settings screen for this package;
        // if no activity handles it, the method returns false without asking the framework.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return false;
        }
        try {
            // Settings.canDrawOverlays is reached by reflection; any failure, including the method
            // not existing on the running platform, is logged and reported as false.
            Class<?> clazz = Class.forName("android.provider.Settings");
            Method method = clazz.getMethod("canDrawOverlays", Context.class);
            boolean result = (boolean) method.invoke(null, context);
            return result;
        } catch (Exception exception) {
            Logger.tag(AuthConfig.TAG).error(exception);
        }
        return false;
    }

    public static boolean canWriteSettings(Context context) {
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return false;
        }
        try {
            // The same pattern for Settings.System.canWrite, using the nested class's binary name
            // with a dollar sign.
            Class<?> clazz = Class.forName("android.provider.Settings$System");
            Method method = clazz.getMethod("canWrite", Context.class);
            boolean result = (boolean) method.invoke(null, context);
            return result;
        } catch (Exception exception) {
            Logger.tag(AuthConfig.TAG).error(exception);
        }
        return false;
    }

    /**
     * General form of the two checks above. action names the settings screen to resolve, and
     * className with method name a public static method that takes a Context and returns boolean.
     * For example, ("android.settings.action.MANAGE_OVERLAY_PERMISSION",
     * "android.provider.Settings", "canDrawOverlays") behaves like canDrawOverlays.
     */
    public static boolean invokeStaticPermissionCheck(Context context, String action, String className, String method) {
        Intent intent = new Intent(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return false;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Method met = clazz.getMethod(method, Context.class);
            // If the method returns a non-boolean or null, the cast throws and the catch below
            // turns that into false.
            boolean result = (boolean) met.invoke(null, context);
            return result;
        } catch (Exception exception) {
            Logger.tag(AuthConfig.TAG).error(exception);
        }
        return false;
    }

    /**
     * Only resolves the overlay settings screen and never starts it, so no activity flags are set
     * here.
     */
    public static boolean canOpenOverlaySettingsScreen() {
        PackageManager pm = AuthConfig.context.getPackageManager();
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
        intent.setData(Uri.parse("package:" + AuthConfig.context.getPackageName()));
        ResolveInfo info = pm.resolveActivity(intent, 0);
        return info != null;
    }

    /**
     * Maps the app-op check to a three-way code: 1 when checkOp returns 0, 2 for any other mode,
     * and 3 below KitKat or when the reflective call fails.
     */
    public static int getOpStatus(Context context, int op) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class<?> opsClass = AppOpsManager.class;
                Method checkOpMethod = opsClass.getDeclaredMethod("checkOp", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
                // The op is checked for Binder.getCallingUid together with this app's package
                // name; outside an incoming binder call that uid is this process's own.
                Integer i = (Integer) checkOpMethod.invoke(appOpsManager, new Object[]{Integer.valueOf(op), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()});
                return i == 0 ? 1 : 2;
            } catch (Exception e) {
                Logger.tag(AuthConfig.TAG).error(e);
                return 3;
            }
        }
        return 3;
    }

    static {
        // The two tables use separate code spaces, so one permission has different keys in each;
        // for example, READ_CONTACTS is 4 here and 3 in permissionShortNames.
        permissionNames = new HashMap();
        permissionNames.put(Integer.valueOf(0), "android.permission.ACCESS_COARSE_LOCATION");
        permissionNames.put(Integer.valueOf(1), "android.permission.ACCESS_FINE_LOCATION");
        permissionNames.put(Integer.valueOf(4), "android.permission.READ_CONTACTS");
        permissionNames.put(Integer.valueOf(6), "android.permission.READ_CALL_LOG");
        permissionNames.put(Integer.valueOf(10), "android.permission.ACCESS_WIFI_STATE");
        permissionNames.put(Integer.valueOf(13), "android.permission.CALL_PHONE");
        permissionNames.put(Integer.valueOf(14), "android.permission.READ_SMS");
        permissionNames.put(Integer.valueOf(16), "android.permission.RECEIVE_SMS");
        permissionNames.put(Integer.valueOf(18), "android.permission.RECEIVE_MMS");
        permissionNames.put(Integer.valueOf(19), "android.permission.RECEIVE_WAP_PUSH");
        permissionNames.put(Integer.valueOf(20), "android.permission.SEND_SMS");
        permissionNames.put(Integer.valueOf(23), "android.permission.WRITE_SETTINGS");
        permissionNames.put(Integer.valueOf(24), "android.permission.SYSTEM_ALERT_WINDOW");
        permissionNames.put(Integer.valueOf(26), "android.permission.CAMERA");
        permissionNames.put(Integer.valueOf(27), "android.permission.RECORD_AUDIO");
        permissionNames.put(Integer.valueOf(51), "android.permission.READ_PHONE_STATE");
        permissionShortNames = new HashMap();
        permissionShortNames.put(Integer.valueOf(41), "ACCESS_FINE_LOCATION");
        permissionShortNames.put(Integer.valueOf(42), "ACCESS_COARSE_LOCATION");
        permissionShortNames.put(Integer.valueOf(3), "READ_CONTACTS");
        permissionShortNames.put(Integer.valueOf(29), "WRITE_CONTACTS");
        permissionShortNames.put(Integer.valueOf(4), "READ_CALL_LOG");
        permissionShortNames.put(Integer.valueOf(34), "WRITE_CALL_LOG");
        permissionShortNames.put(Integer.valueOf(33), "CALL_PHONE");
        permissionShortNames.put(Integer.valueOf(43), "READ_EXTERNAL_STORAGE");
        permissionShortNames.put(Integer.valueOf(44), "WRITE_EXTERNAL_STORAGE");
        permissionShortNames.put(Integer.valueOf(28), "ALLOW_NOTIFICATION");
        permissionShortNames.put(Integer.valueOf(27), "NOTIFICATION_LISTENER");
        permissionShortNames.put(Integer.valueOf(5), "FLOAT_WINDOW");
        permissionShortNames.put(Integer.valueOf(24), "SAGE_ACCESS");
        permissionShortNames.put(Integer.valueOf(8), "SCREEN_LOCK");
        permissionShortNames.put(Integer.valueOf(6), "READ_PHONE_STATE");
    }

    public static String getEnabledPermissionNames() {
        StringBuilder enables = new StringBuilder();
        Iterator iterator = permissionShortNames.entrySet().iterator();
        while (((Iterator) iterator).hasNext()) {
            Map.Entry item = (Map.Entry) iterator.next();
            Integer key = (Integer) item.getKey();
            String value = (String) item.getValue();
            // Only a status of 1 from PermissionStatusHelper counts as enabled. Every enabled
            // label is followed by a comma, so the result looks like "CALL_PHONE,SCREEN_LOCK," and
            // is empty when none are enabled.
            if (PermissionStatusHelper.querySystemStatus(key) == 1) {
                enables.append(value);
                enables.append(",");
            }
        }
        return enables.toString();
    }
}
