package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the installed user apps (not this one) for the app manager. getEntries starts the
 * first load on a worker thread and reports it to the attached handler (arg1 1 started, 4 done);
 * while enabled, a removed package is reported too (arg1 3, its name as obj).
 */
public class AppInfoCollector {
    public static final int CODE_START = 1;
    public static final int CODE_ITEM_CHANGED = 3;
    public static final int CODE_DONE = 4;

    /** Sort mode of the lists, see AppEntry.getSortGroup. */
    public int sortMode = 0;
    public final Context context;
    public Handler handler;
    public int what;
    public boolean enabled;
    public volatile boolean loaded;
    public volatile boolean loading;
    public final List<AppEntry> entries = new ArrayList<>();
    public BroadcastReceiver receiver;

    public AppInfoCollector(Context context) {
        this.context = context;
    }

    public static int getSortMode(AppInfoCollector collector) {
        return collector.sortMode;
    }

    public void attachHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (enabled) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        return;
                    }
                    String packageName = intent.getData().getSchemeSpecificPart();
                    synchronized (entries) {
                        for (int i = entries.size() - 1; i >= 0; i--) {
                            if (entries.get(i).appInfo.packageName.equals(packageName)) {
                                entries.remove(i);
                            }
                        }
                    }
                    send(CODE_ITEM_CHANGED, packageName);
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            context.registerReceiver(receiver, filter);
        } else if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * The apps loaded so far (a copy); the first call starts loading them.
     */
    public List<AppEntry> getEntries() {
        if (!loaded && !loading) {
            loading = true;
            send(CODE_START, null);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<AppEntry> list = load();
                    synchronized (entries) {
                        entries.clear();
                        entries.addAll(list);
                    }
                    loaded = true;
                    loading = false;
                    send(CODE_DONE, null);
                }
            }, "app-collector").start();
        }
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }

    /**
     * Loads again on the next getEntries.
     */
    public void reload() {
        loaded = false;
    }

    public boolean accepts(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName());
    }

    public List<AppEntry> load() {
        List<AppEntry> list = new ArrayList<>();
        for (ApplicationInfo info : AppSettings.getInstalledApps(context.getPackageManager(), 0)) {
            if (accepts(info)) {
                AppEntry entry = new AppEntry(info);
                entry.loadInfo(context);
                list.add(entry);
            }
        }
        Collections.sort(list, new TrashItemComparator(this));
        return list;
    }

    public final void send(int code, Object obj) {
        if (handler != null) {
            Message message = handler.obtainMessage(what, code, 0, obj);
            handler.sendMessage(message);
        }
    }
}
