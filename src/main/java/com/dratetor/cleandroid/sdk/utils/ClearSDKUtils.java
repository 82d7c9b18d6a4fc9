package com.dratetor.cleandroid.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dratetor.cleandroid.sdk.ClearSDKException;
import com.dratetor.cleandroid.sdk.i.IClearModule;
import com.dratetor.cleandroid.sdk.i.cloudquery.IClearQuery;
import com.dratetor.cleandroid.sdk.i.processclear.IProcessCleaner;
import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.io.File;

import unnamed.ClearModuleFactory;
import unnamed.ProcessClearTask;

/**
 * Entry points to the clean SDK's implementations.
 */
public class ClearSDKUtils {

    /**
     * The SDK module, created on first use.
     */
    public static IClearModule getClearModulel(Context context) throws ClearSDKException {
        if (context == null) {
            throw new ClearSDKException("no context");
        }
        return ClearModuleFactory.createClearModule(context.getApplicationContext(), null, null);
    }

    public static IProcessCleaner getProcessCleanerImpl(Context context) {
        return new ProcessClearTask(context.getApplicationContext());
    }

    /**
     * A local path query: a path under an app's Android/data or Android/media folder belongs to
     * that app, named by its label when it is installed.
     */
    public static IClearQuery getClearQueryImpl(Context context) {
        final PackageManager pm = context.getApplicationContext().getPackageManager();
        return new IClearQuery() {
            @Override
            public TrashInfo queryPathSummary(String path, boolean online) {
                if (path == null) {
                    return null;
                }
                String lower = path.replace('\\', '/').toLowerCase();
                String packageName = null;
                for (String marker : new String[]{"/android/data/", "/android/media/", "/android/obb/"}) {
                    int at = lower.indexOf(marker);
                    if (at >= 0) {
                        String rest = path.substring(at + marker.length());
                        int end = rest.indexOf(File.separatorChar);
                        packageName = end < 0 ? rest : rest.substring(0, end);
                        break;
                    }
                }
                if (packageName == null || packageName.isEmpty()) {
                    return null;
                }
                TrashInfo info = new TrashInfo();
                info.path = path;
                info.packageName = packageName;
                String name = SystemUtils.getAppName(packageName, pm);
                info.desc = name != null ? name : packageName;
                return info;
            }

            @Override
            public void destroy() {
            }
        };
    }
}
