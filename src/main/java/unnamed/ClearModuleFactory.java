/*
 * Builds the clear module by loading app settings once and filling the shared AppChannel singleton
 * with the context, function manager and host package info. It then returns that same singleton.
 */
package unnamed;

import android.content.Context;

import com.dratetor.cleandroid.sdk.i.IClearModule;
import com.dratetor.cleandroid.sdk.i.IFunctionManager;

public abstract class ClearModuleFactory {

  public static IClearModule createClearModule(final Context context, final IFunctionManager iFunctionManager, String s) {
    // Settings load only while AppSettings.instance is still null; later calls reuse the loaded
    // instance.
    if (AppSettings.instance == null) {
      AppSettings.instance = SettingsLoader.load(context);
    }
    AppChannel channel = AppChannel.getInstance();
    channel.context = context;
    channel.functionManager = iFunctionManager;
    AppChannel.hostPackage = PackageHelper.lookup(context.getPackageName(), context.getPackageManager());
    return channel;
  }
}
