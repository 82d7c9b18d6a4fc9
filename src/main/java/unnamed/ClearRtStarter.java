/*
 * Runnable that has PluginLoader start a process running a named class from a plugin jar, passing
 * one command argument, and then clears ServiceBinder.started.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class ClearRtStarter implements Runnable {
    public final BindHelper host;
    public final Context context;

    public ClearRtStarter(BindHelper host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void run() {
        ArrayList<String> arrayList = new ArrayList<>(5);
        arrayList.add("command_add_clear_rt_service");
        PluginLoader.startProcess(this.host, this.context, "oclt_v3.jar", "com.qihoo360.mobilesafe.opti.wrapper.rt.ClearRT", arrayList);
        // Runs only after startProcess returns; if that call throws, the flag stays set.
        ServiceBinder.started = false;
    }
}
