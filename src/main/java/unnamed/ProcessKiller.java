package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.dratetor.cleandroid.sdk.i.processclear.AppPackageInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProcessKiller {
   /**
    * The log tag comes from the ProcessClearService class name, not from this class.
    */
   public static final String TAG = ProcessClearService.class.getSimpleName();

   public final Context context;
   public final ActivityManager activityManager;
   public final boolean forceStopSupported;
   public PluginHost callback;

   public ProcessKiller(Context context) {
      this.context = context;
      this.activityManager = (ActivityManager)ArrayOps.getSystemService(context, Context.ACTIVITY_SERVICE);

      Method method = null;
      try {
         // On API 17 and later forceStopPackage takes an extra int argument, so the lookup
         // signature depends on the SDK level.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            method = Class.forName("android.app.IActivityManager").getMethod("forceStopPackage", String.class, int.class);
         } else {
            method = Class.forName("android.app.IActivityManager").getMethod("forceStopPackage", String.class);
         }
      } catch (Exception ignored) {
      }

      // True only if reflection found the method. Any lookup failure leaves force-stop
      // unsupported.
      this.forceStopSupported = method != null;
   }

   public void setCallback(PluginHost callback) {
      this.callback = callback;
   }

   /**
    * Returns false, running no commands, when the component list is null or empty.
    */
   public boolean forbidComponents(AppPackageInfo info) {
      if (info.componentsToForbit != null && info.componentsToForbit.length > 0) {
         int i;
         for (i = 0; i < info.componentsToForbit.length; ++i) {
            // A leading dot is relative to the package: ".ui.Main" in "com.a" becomes
            // "com.a/com.a.ui.Main". The array is rewritten in place, so the enable loop sees the
            // full names.
            if (info.componentsToForbit[i].startsWith(".")) {
               ComponentName component = ComponentName.unflattenFromString(info.packageName + "/" + info.componentsToForbit[i]);
               info.componentsToForbit[i] = component.flattenToString();
            }

            ArrayList<String> params = new ArrayList<>();
            params.add("-c");
            params.add(String.format("%s disable %s", "pm", info.componentsToForbit[i]));
            this.callback.execute(context, "sh", params, 5000L);
         }

         for (String component : info.componentsToForbit) {
            ArrayList<String> params = new ArrayList<>();
            params.add("-c");
            params.add(String.format("%s enable %s", "pm", component));
            this.callback.execute(context, "sh", params, 5000L);
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * restartPackage runs on both branches. When killflag is 1 under an active scheduler, nothing
    * further happens.
    */
   public final void killApp(AppPackageInfo packageInfo) {
      if (TaskScheduler.stateFlags != null && TaskScheduler.stateFlags.isActive()
              && PreferenceStore.getInstance(context).getInt("killflag", packageInfo.packageName) == 1) {
         this.restartApp(packageInfo.packageName);
      } else {
         this.restartApp(packageInfo.packageName);
         boolean forceStop = TaskScheduler.stateFlags != null && TaskScheduler.stateFlags.isForced();
         if (this.callback.isEnabled() || forceStop) {
            if (packageInfo.componentsToForbit != null) {
               this.forbidComponents(packageInfo);
            } else if (this.forceStopSupported && packageInfo.type != 101) {
               if (packageInfo != null
                       && packageInfo.packageName != null
                       && !packageInfo.packageName.equals(AppConfig.selfPackage)) {
                  this.forceStopApp(packageInfo, forceStop);
               }
            }

            int total = packageInfo.uid;
         }
      }
   }

   public void restartApp(String packageName) {
      try {
         this.activityManager.restartPackage(packageName);
      } catch (Exception e) {
         Log.e(TAG, "restartPackage exception:" + e.getMessage(), e);
      }
   }

   public final void forceStopApp(AppPackageInfo packageInfo, boolean forceStop) {
      // The forced path calls the ActivityManager directly and is skipped when no ActivityManager
      // was obtained. Otherwise the stop runs through the plugin jar with "-fs".
      if (forceStop) {
         if (this.activityManager != null) {
            ActivityManagerHelper.forceStop(this.activityManager, packageInfo.packageName);
         }
      } else {
         ArrayList<String> params = new ArrayList<>();
         params.add("-fs");
         params.add(packageInfo.packageName);
         PluginLoader.startProcess(this.callback, context, "oclt_v3.jar", "com.qihoo360.mobilesafe.opti.wrapper.rt.RFS", params);
      }

   }

   public void killProcesses(String packageName) {
      // Only the first ';'-separated field is used, as a pid. split never returns null or an empty
      // array for a non-empty separator match, and a non-numeric pid throws on the forced path.
      String[] parts = packageName.split(";");
      boolean forceStop = TaskScheduler.stateFlags.isForced();
      if (parts != null && parts.length > 0) {
         if (forceStop) {
            android.os.Process.killProcess(Integer.valueOf(parts[0]));
         } else {
            ArrayList<String> params = new ArrayList<>(2);
            params.add("-9");
            params.add(parts[0]);
            this.callback.execute(this.context, "kill", params, 5000L);
         }
      }

   }

}
