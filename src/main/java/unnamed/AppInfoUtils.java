/*
 * Reads package data from the system PackageManager. It lists installed apps that lack the system
 * flag as InstalledAppInfo records, resolves the label of a single package, and builds a Resources
 * object over an APK file on disk so that a drawable can be loaded from it by id.
 * getDrawableFromApk relies on createApkResources. Both return null instead of throwing when a
 * step fails, and getAppLabel returns an empty string in that case.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public abstract class AppInfoUtils {

    /**
     * 获取已安装的app信息
     */
    public static List<InstalledAppInfo> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        // Passing 0 as flags requests no optional PackageInfo sections, so only the basic package
        // and application fields are filled.
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

        List<InstalledAppInfo> listAppBean = new ArrayList<>();
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            // The bitwise AND yields either 0 or the FLAG_SYSTEM value, so the <= 0 test keeps
            // only packages whose system flag is clear.
            if ((ApplicationInfo.FLAG_SYSTEM & packageInfo.applicationInfo.flags) <= 0) {
                InstalledAppInfo appBean = new InstalledAppInfo();
                // The icon and label are loaded for each kept package inside the loop, so the cost
                // grows with the number of user apps.
                appBean.setIcon(packageInfo.applicationInfo.loadIcon(pm));
                appBean.setName(packageInfo.applicationInfo.loadLabel(pm).toString());
                appBean.setPackageName(packageInfo.packageName);
                appBean.setVersionName(packageInfo.versionName);
                appBean.setVersionCode(packageInfo.versionCode);
                listAppBean.add(appBean);
            }
        }
        return listAppBean;
    }

    public static String getAppLabel(Context context, String packageName) {
        String ret = "";
        PackageManager pm = context.getPackageManager();
        try {
            // Any failure here, including a package that is not installed, is caught below and
            // leaves ret as the empty string.
            ret = pm.getPackageInfo(packageName, 0).applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;

    }

    public static Resources createApkResources(Context pContext, String apkpath) {
        Resources ret = null;
        try {
            Class<?> assetManagerClazz = Class.forName("android.content.res.AssetManager");
            // The new AssetManager starts empty, and the APK's resource table is added to it by
            // the reflective addAssetPath call.
            Object assetMgr = assetManagerClazz.newInstance();

            Method method = assetManagerClazz.getMethod("addAssetPath", String.class);
            method.invoke(assetMgr, apkpath);

            Resources resBase = pContext.getResources();
            // The caller's display metrics and configuration are reused, so density- and
            // locale-specific resources in the APK resolve as they would for the calling app.
            ret = new Resources(((AssetManager) assetMgr), resBase.getDisplayMetrics(),
                    resBase.getConfiguration());

        } catch (Throwable e) {
            // Every Throwable, including reflection and linkage errors, is logged and turned into
            // a null return.
            Logger.error("Class.forName(\"android.content.res.AssetManager\") error  :  " + e.getMessage());
        }
        return ret;
    }

    public static Drawable getDrawableFromApk(Context pContext, int pResId, String apkpath) {
        // Resource id 0 never names a resource on Android, so the method returns before building
        // any Resources.
        if (pResId == 0)
            return null;

        Drawable ret = null;
        // A fresh AssetManager and Resources are built on every call, because nothing here is
        // cached.
        Resources res = createApkResources(pContext, apkpath);
        if (res != null) {
            try {
                ret = res.getDrawable(pResId);
            } catch (Throwable e) {
                Logger.error("getDrawable error : " + e.getMessage());
            }
        }
        return ret;
    }
}
