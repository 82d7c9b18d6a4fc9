/*
 * Samples per-process PSS memory with a cache that is double-buffered. start launches a
 * HandlerThread whose SamplerHandler uses the static run methods to call back into this object.
 * collectProcesses fills the cached maps from running processes, then sends message 2. swapBuffers
 * exchanges the cached and pending maps and turns on batchMode; from then on getPss reads the
 * pending maps and falls back to ActivityManager for each pid it misses. scheduleNextCollect
 * re-sends message 1 with a growing delay, and restartSampling resets that delay.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存占用采样器
 */
public class MemoryUsageSampler {

    public final Context context;
    public final ActivityManager activityManager;
    /**
     * 0 means the next scheduleNextCollect starts the backoff again at 5000 ms.
     */
    public int retryDelayMillis = 0; // Start with initial delay of 5 seconds
    /**
     * Upper bound on the backoff; a delay above it is not scheduled.
     */
    public static int maxDelayMillis = 30000; // 30 seconds


    /**
     * The pending maps hold the last swapped-in collection and are read by getCachedPss;
     * cacheProcess adds misses to them.
     */
    public ConcurrentHashMap<Integer, Integer> pendingPss = new ConcurrentHashMap<Integer, Integer>();
    public ConcurrentHashMap<Integer, String> pendingPkgs = new ConcurrentHashMap<Integer, String>();
    /**
     * Staging maps filled by collectProcesses and later exchanged with the pending maps.
     */
    public ConcurrentHashMap<Integer, Integer> cachedPss = new ConcurrentHashMap<Integer, Integer>();
    public ConcurrentHashMap<Integer, String> cachedPkgs = new ConcurrentHashMap<Integer, String>();
    /**
     * Stays false until the first swap, so getPss uses the per-pid paths until then.
     */
    public boolean batchMode;
    /**
     * Created lazily by getInstance with the first context passed in.
     */
    public static MemoryUsageSampler instance = null;
    /**
     * Counts lookups served from the pending maps versus those queried directly.
     */
    public int cachedHitCount = 0;
    public int fallbackCount = 0;
    public HandlerThread workerThread = null;
    public Handler handler = null;
    public boolean started = false;
    /**
     * Guards collectProcesses against re-entry; only setCollecting clears it.
     */
    public boolean collecting = false;
    public final Object lock = new Object();
    /**
     * True while maps are being swapped; getPssForPids waits on lock while it is set.
     */
    public boolean flushing = false;

    public MemoryUsageSampler(Context range) {
        this.context = range;
        this.activityManager = (ActivityManager) ArrayOps.getSystemService(range, Context.ACTIVITY_SERVICE);
    }

    public static boolean isCollecting(MemoryUsageSampler sampler) {
        return sampler.collecting;
    }

    public static void runCollectProcesses(MemoryUsageSampler sampler) {
        sampler.collectProcesses();
    }

    public static void runSwapBuffers(MemoryUsageSampler sampler) {
        sampler.swapBuffers();
    }

    public static void runScheduleNextCollect(MemoryUsageSampler sampler) {
        sampler.scheduleNextCollect();
    }

    public static boolean setCollecting(MemoryUsageSampler sampler, boolean collecting) {
        sampler.collecting = collecting;
        return collecting;
    }

    public static MemoryUsageSampler getInstance(Context context) {
        if (instance == null) {
            instance = new MemoryUsageSampler(context);
        }
        return instance;
    }

    /**
     * In batch mode it goes through the cache; before Android N it divides getFlagName's result by
     * 3, falling back to VmRSS / 3 (e.g. 90000 kB gives 30000); otherwise it queries
     * ActivityManager, mapping -1 to 0.
     */
    public int getPss(int pid, String processName) {
        int processTotal = 0;
        if (batchMode) {
            processTotal = getPssForPids(new int[]{pid}, processName);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            int totalPss = 0;
            try {
                totalPss = AppUtils2.getFlagName(pid) / 3;
                if (totalPss == 0) {
                    totalPss = readVmRssKb(pid) / 3;
                }
                processTotal = totalPss;
            } catch (Throwable th) {
                totalPss = readVmRssKb(pid) / 3;
                processTotal = totalPss;
            }
        } else {
            processTotal = queryTotalPss(pid);
            if (processTotal == -1) {
                processTotal = 0;
            }
        }
        return processTotal;
    }

    /**
     * Sums PSS over the pids, taking cached values where the package matches and querying the
     * rest; pids with no value are skipped. Example: a cache hit of 1200 plus a queried 800
     * returns 2000. A null or empty array, or any throw, returns -1.
     */
    public int getPssForPids(int[] pids, String hint) {
        int totalSum = 0;
        synchronized (lock) {
            try {
                if (flushing) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
            }
        }

        if (pids == null || pids.length <= 0) {
            return -1;
        }

        try {
            for(int ts: pids) {
                int processTotal = getCachedPss(ts, hint);
                if (processTotal != -1) {
                    cachedHitCount++;
                    totalSum += processTotal;
                } else {
                    processTotal = queryTotalPss(ts);
                    if (processTotal == -1) {
                        continue;
                    }
                    fallbackCount++;
                    totalSum += processTotal;
                    cacheProcess(ts, hint, processTotal);
                }
            }

            // Uses handler, so start must have run first; otherwise the throw is caught and the
            // method returns -1.
            restartSampling();
            return totalSum;
        } catch (Throwable th) {
            return -1;
        }
    }

    /**
     * Resets the backoff and sends message 1 to the worker, unless a collection is already in
     * progress.
     */
    public final void restartSampling() {
        if (!collecting) {
            retryDelayMillis = 0;
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Synchronized and idempotent: later calls do nothing once the thread exists.
     */
    public synchronized void start() {
        if (!started) {
            workerThread = new HandlerThread("MemoryUtilsThread");
            workerThread.start();
            handler = new SamplerHandler(this, workerThread.getLooper());
            started = true;
            restartSampling();
        }
    }


    /**
     * Reads the VmRSS line from /proc/pid/status and returns its number; for "VmRSS:    1234 kB",
     * splitting on runs of spaces gives 1234. Returns 0 if the line is absent or cannot be read or
     * parsed.
     */
    public final int readVmRssKb(int pid) {
        int rss = 0;
        String file = "/proc/" + pid + "/status";
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(new File(file)));
            String line;
            while ((line = dis.readLine()) != null) {
                if (line.startsWith("VmRSS:")) {
                    line = line.split(" +")[1];
                    rss = Integer.valueOf(line);
                    break;
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException e2) {
            }
        }
        return rss;
    }

    /**
     * The delays run 5000, 10000 and 20000 ms; the next value, 40000, exceeds the cap, so nothing
     * is scheduled until restartSampling resets the delay.
     */
    public final void scheduleNextCollect(){
        // Calculate next delay with exponential backoff
        if (retryDelayMillis == 0){
            retryDelayMillis = 5000; // 5 seconds
        } else {
            retryDelayMillis = retryDelayMillis << 1;
        }
        // Cap at maximum delay (30 seconds)
        if (retryDelayMillis <= maxDelayMillis) {
            // Schedule next collection attempt
            Message retryMsg = handler.obtainMessage(1);
            handler.sendMessageDelayed(retryMsg, retryDelayMillis);
        }
    }

    /**
     * A hit requires the stored package for the pid to equal pkg, so a pid now owned by a
     * different package misses and returns -1.
     */
    public final int getCachedPss(int pid, String pkg) {
        String storedPkg = pendingPkgs.get(pid);
        if (storedPkg == null || !storedPkg.equals(pkg)) {
            return -1;
        }
        Integer pss = pendingPss.get(pid);
        return pss != null ? pss.intValue() : -1;
    }

    /**
     * Returns -1 when there is no ActivityManager, no memory info, or the call throws.
     */
    public final int queryTotalPss(int pid) {
        Debug.MemoryInfo meminfo;
        if (activityManager != null) {
            try {
                int[] pids = new int[1];
                pids[0] = pid;

                Debug.MemoryInfo[] memorys = activityManager.getProcessMemoryInfo(pids);
                if (memorys != null && memorys.length > 0) {
                    meminfo = memorys[0];
                    if (meminfo != null) {
                        return meminfo.getTotalPss();
                    }
                }
            } catch (Throwable th) {
            }
        }
        return -1;
    }

    /**
     * Keeps the first package recorded for a pid but always overwrites its PSS value.
     */
    public final void cachePid(int pid, String packageName, int totalPss) {
        if (cachedPkgs.get(pid) == null) {
            cachedPkgs.put(pid, packageName);
        }
        cachedPss.put(pid, totalPss);
    }

    public final void cacheProcess(int pid, String pkg, int pss) {
        if (pendingPkgs.get(pid) == null) {
            pendingPkgs.put(pid, pkg);
        }
        pendingPss.put(pid, pss);
    }

    /**
     * Works on a copy of the process list and records only processes with a non-empty first
     * package and a known PSS; message 2 is sent only if the whole pass completes without
     * throwing.
     */
    public final void collectProcesses() {
        if (collecting) {
            return;
        }
        collecting = true;
        cachedPss.clear();
        cachedPkgs.clear();
        try {
            List<ActivityManager.RunningAppProcessInfo> pidList = ProcessUtils.getRunningProcesses(context);
            if (pidList != null) {
                Iterator me = new ArrayList<>(pidList).iterator();
                while (true) {
                    if (!me.hasNext()) {
                        break;
                    }

                    ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) me.next();
                    if (processInfo.pkgList == null) {
                        continue;
                    }
                    // An empty pkgList throws here, and the outer catch then ends the pass.
                    String pkg = processInfo.pkgList[0];
                    int pid = processInfo.pid;
                    int totalPss = queryTotalPss(pid);
                    if (totalPss != -1 && !TextUtils.isEmpty(pkg)) {
                        cachePid(pid, pkg, totalPss);
                    }
                }
            }
            handler.sendEmptyMessage(2);
        } catch (Throwable th) {
        }
    }

    /**
     * Swaps the map references while holding lock and sets batchMode; notify then wakes one thread
     * waiting in getPssForPids.
     */
    public final void swapBuffers() {
        if (flushing) {
            return;
        }
        synchronized (lock) {
            try {
                flushing = true;
                ConcurrentHashMap<Integer, Integer> temp = cachedPss;
                cachedPss = pendingPss;
                pendingPss = temp;
                ConcurrentHashMap<Integer, String> cachedPkg = cachedPkgs;
                cachedPkgs = pendingPkgs;
                pendingPkgs = cachedPkg;
                if (!batchMode) {
                    batchMode = true;
                }
                flushing = false;
                lock.notify();
            } catch (Throwable th) {
            }
        }
    }


}
