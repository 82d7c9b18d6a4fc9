/*
 * Sets up a permission-guide service and answers status queries and requests for permissions
 * identified by integer codes 1 to 83. Construction records the instance as shared and runs
 * initialize. That fills the static AuthConfig fields with the context, the app label and the
 * callbacks, creates the static pending lists, wires one EventDispatcher into the event receiver
 * and the timing store, and obtains a ROM adapter from AuthStatusProvider. Every later query or
 * request checks that adapter first and returns a fallback when it is null. A request either opens
 * a settings screen through a matching JumpRule intent, or builds an intent for the host's
 * RequestPermissionActivity and starts it at once, or queues the code under lock when
 * AuthResultStore is ready. Results come back through setAuthStatus, which stores the status,
 * records times and broadcasts changes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.valtaza.mobile.library.authguide.dispatcher.EventReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AuthGuideManager {

    public static AuthGuideManager defaultInstance;
    public static PermissionStatusChecker romAdapter;
    /**
     * Overwritten by each construction, so the most recently built manager is the one
     * getSharedInstance returns.
     */
    public static AuthGuideManager sharedInstance;

    public static Handler handler;

    /**
     * Given statusReceiver as its callback in initialize.
     */
    public SecurityAuthManager timingStore;

    public static List<JumpRule> jumpRules;

    /**
     * Replaced by a new empty queue on every initialize. It is volatile so other threads see the
     * replacement, and requestAuthByQueue only adds to it while holding lock.
     */
    public static volatile Queue<Integer> pendingQueue;
    /**
     * Kept free of duplicates by a contains check before each add, done under lock.
     */
    public static ArrayList<Integer> pendingAuthCodes;
    /**
     * Guards the check-then-add sequences on both pending lists, including the canQueueAuth call.
     */
    public static Object lock = new Object();
    /**
     * Registered with both eventReceiver and timingStore, so events from either source arrive at
     * one dispatcher.
     */
    public EventDispatcher statusReceiver;
    public EventReceiver eventReceiver;

    /**
     * Sets sharedInstance before initialize, so getSharedInstance already returns this object
     * while initialize runs.
     */
    public AuthGuideManager(Context context, boolean debug, AuthResultCallback callback, BroadcastHelper broadcastHelper, AuthEventListener listener, ByteSource byteSource, List<JumpRule> list) throws Exception {
        new Handler(Looper.getMainLooper());
        sharedInstance = this;
        timingStore = new SecurityAuthManager();
        this.initialize(context, debug, callback, broadcastHelper, listener, byteSource, list);
    }

    public final void initialize(Context context, boolean debug, AuthResultCallback callback, BroadcastHelper broadcastHelper, AuthEventListener listener, ByteSource byteSource, List<JumpRule> jumpRules) throws Exception {
        AuthConfig.debug = debug;
        AuthConfig.context = context;
        AuthConfig.packageName = context.getPackageName();
        try {
            PackageManager packageManager = AuthConfig.context.getPackageManager();
            // A failure to read the label is only logged, and appName keeps whatever value it had
            // before.
            AuthConfig.appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(AuthConfig.packageName, 0)).toString();
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
        if (AuthConfig.debug) {
            Logger.tag(AuthConfig.TAG).debug("package name " + AuthConfig.packageName + " label " + AuthConfig.appName);
        }
        // Each null collaborator is replaced by a default built around this instance, so later
        // code can call through AuthConfig without null checks.
        AuthConfig.authResultCallback = callback == null ? new DefaultAuthResultCallback(this) : callback;
        AuthConfig.broadcastHelper = broadcastHelper == null ? new DefaultBroadcastHelper(this) : broadcastHelper;
        AuthConfig.eventListener = listener == null ? new DefaultEventListener(this) : listener;
        AuthConfig.byteSource = byteSource == null ? new EmptyCacheSource(this) : byteSource;
        // Only ever sets the flag to true, for any host package other than the one compared.
        // Nothing here sets it back to false.
        if (!"com.sofo.ttclean".equals(context.getPackageName())) {
            AuthConfig.isExternalApp = true;
        }
        // Recreating both lists discards any codes queued before a repeated initialize.
        AuthGuideManager.pendingQueue = new ConcurrentLinkedQueue<>();
        AuthGuideManager.pendingAuthCodes = new ArrayList<>();
        boolean isCacheEnable = AuthConfig.enableCache;
        try {
            if (handler == null) {
                WorkerThread handlerThread = new WorkerThread("ag-ag-1");
                handlerThread.start();
            }
            this.updateSdkVersion();
            statusReceiver = new EventDispatcher();
            eventReceiver = new EventReceiver();
            eventReceiver.register(this.statusReceiver);
            timingStore.registerCallback(statusReceiver);
            AuthGuideManager.jumpRules = jumpRules;
            // Replaces the static adapter. A null result skips the whole per-code sync below and
            // only logs.
            initRomAdapter();
            if (romAdapter != null) {
                AuthGuideManager.romAdapter.fillItems(jumpRules);
                // Runs a RootAuthRunnable after 30,000 ms. The Thread object is posted to the main
                // looper as a plain Runnable, so its run method executes on the main thread and no
                // new thread is started.
                new Handler(Looper.getMainLooper()).postDelayed(new Thread(new RootAuthRunnable(this), "ag-ag-2"), 30 * 1000);
                // Sweeps every code from 1 to 83. For a granted code, a mapping of 6 forces the
                // cached status to 6; otherwise a cached 3 or 6 is replaced by the mapping. For
                // example, a granted code cached as 3 that maps to 4 is stored as 4. resolveStatus
                // runs for every code, granted or not.
                for (int authCode = 1; authCode <= 83; authCode++) {
                    if (romAdapter.isGranted(authCode)) {
                        int cacheAuthStatus = AuthGuideStats.getStatus(authCode);
                        if (romAdapter.mapCode(authCode) == 6) {
                            AuthGuideStats.setStatus(authCode, 6);
                        } else if (cacheAuthStatus == 3 || cacheAuthStatus == 6) {
                            AuthGuideStats.setStatus(authCode, romAdapter.mapCode(authCode));
                        }
                    }
                    romAdapter.resolveStatus(authCode);
                }
                // The ROM brand is stored through setSdkVersion and the OS version through
                // setCounter, the same counter that startAuthGuide later increments.
                AuthGuideStats.setSdkVersion(romAdapter.getRomBrand());
                AuthGuideStats.setCounter(romAdapter.getOsVersion());
            } else {
                Logger.tag(AuthConfig.TAG).debug("root service is not running");
            }
        } catch (Exception e) {
            Logger.tag(AuthConfig.TAG).error(e);
        }
    }

    /**
     * Lets the host decide how change broadcasts are sent and how receivers are registered.
     * setAuthStatus sends through it using the application context.
     */
    public interface BroadcastHelper {
        void sendBroadcast(Context context, Intent intent);

        void registerReceiver(BroadcastReceiver receiver, IntentFilter filter);
    }

    /**
     * Every static check reads the adapter created by the latest call.
     */
    public static void initRomAdapter() {
        romAdapter = AuthStatusProvider.getInstance().createAdapter();
    }

    public static AuthGuideManager getSharedInstance() {
        return sharedInstance;
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Returns the same static field as getRomAdapter.
     */
    public static PermissionStatusChecker getAdapter() {
        return AuthGuideManager.romAdapter;
    }

    public static PermissionStatusChecker getRomAdapter() {
        return romAdapter;
    }

    /**
     * Returns 6 for a missing adapter, for a code outside 1 to 83, or for a code the adapter maps
     * to 6 (also caching 6 for that code). Otherwise it defers to resolveStatus. Unlike
     * queryAuthStatus, it never consults the jump rules.
     */
    public int queryAuthStatusDirect(int authCode) {
        Logger.tag(AuthConfig.TAG).debug("queryAuthStatus2");
        if (romAdapter == null) {
            return 6;
        }
        if (authCode < 1 || authCode > 83) {
            return 6;
        }
        if (romAdapter.mapCode(authCode) != 6) {
            return romAdapter.resolveStatus(authCode);
        }
        AuthGuideStats.setStatus(authCode, 6);
        return 6;
    }

    /**
     * A matching jump rule opens its intent and returns true without touching the stats. Otherwise
     * the per-code and global guide times, the per-code show count and the global counter are
     * updated before checkAuthStatus decides the result. For example, a show count of 2 becomes 3.
     */
    public boolean startAuthGuide(int authCode) {
        Logger.tag(AuthConfig.TAG).debug("startAuthGuide");
        if (romAdapter == null) {
            return false;
        }
        if (authCode < 1 || authCode > 83) {
            return false;
        }
        if (jumpRules == null || !this.tryJumpActivity(authCode, jumpRules, romAdapter.getVersionCode())) {
            long currentTimeMillis = System.currentTimeMillis();
            AuthGuideStats.setAuthTime(authCode, currentTimeMillis);
            AuthGuideStats.setGlobalAuthTime(currentTimeMillis);
            AuthGuideStats.setShowCount(authCode, AuthGuideStats.getShowCount(authCode) + 1);
            AuthGuideStats.setCounter(AuthGuideStats.getCounter() + 1);
            return romAdapter.checkAuthStatus(authCode);
        }
        return true;
    }

    /**
     * Uses only the first rule whose type equals versionCode and whose intent map contains the
     * code. It starts that intent and reports event 2 with the rule's group name.
     */
    public final boolean tryJumpActivity(final int authCode, final List<JumpRule> list, final int versionCode) {
        for (JumpRule jumpRule : list) {
            if (jumpRule.getType() == versionCode && !(jumpRule.getIntentMap() == null) && jumpRule.getIntentMap().containsKey(authCode)) {
                AuthConfig.context.startActivity(jumpRule.getIntentMap().get(authCode));
                AuthConfig.eventListener.onEvent(2, authCode, jumpRule.getGroupName());
                return true;
            }
        }
        return false;
    }

    /**
     * Skips the 24-hour throttle that requestAuth applies, so a legal code goes straight to
     * requestAuthByQueue.
     */
    public boolean requestAuthForUi(final int authCode) {
        Logger.tag(AuthConfig.TAG).debug("requestAuthForUI");
        final String group = PermissionStatusChecker.permissionGroupNames.get(authCode);
        if (this.checkLegalAuthCode(authCode, group)) {
            return this.requestAuthByQueue(authCode, group);
        }
        return false;
    }

    /**
     * Codes 66 and 71 bypass the throttle. Any other code proceeds only when its group was last
     * shown more than 86,400,000 ms ago. The show time is marked before queuing, so a request that
     * then returns false still restarts the 24-hour window.
     */
    public boolean requestAuth(int authCode) {
        Logger.tag(AuthConfig.TAG).debug("requestAuth");
        final String group = PermissionStatusChecker.permissionGroupNames.get(authCode);
        if (!this.checkLegalAuthCode(authCode, group)) {
            return false;
        }
        if (authCode != 66 && authCode != 71) {
            if (!this.isAuthExpired(group)) {
                return false;
            }
            AuthGuideStats.markShown(group);
        }
        return this.requestAuthByQueue(authCode, group);
    }

    /**
     * Needs API 23 or higher, an adapter and isRequestAuthSupported, and returns false if the
     * right is already held. For codes 66 and 71, the grant is tested as overlay or write-settings
     * access instead of a runtime permission. Other codes continue only when their group has no
     * recorded request or the rationale flag is true. When the store is ready, the code is queued
     * instead of launched, and true is returned even if canQueueAuth refused it.
     */
    public final boolean requestAuthByQueue(final int authCode, final String group) {
        Logger.tag(AuthConfig.TAG).debug("requestAuthByQueue");
        final String permission = PermissionStatusChecker.permissionCodeNames.get(authCode);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || romAdapter == null || !this.isRequestAuthSupported(authCode)) {
            return false;
        }
        try {
            // Called only as a probe. A NullPointerException here means the store's preferences
            // are not loaded, so the request is abandoned.
            AuthResultStore.isReady();
        } catch (NullPointerException e) {
            Logger.tag(AuthConfig.TAG).debug("pref not ready and return false");
            return false;
        }
        if ((!TextUtils.isEmpty(permission) && !TextUtils.isEmpty(group)) || authCode == 66 || authCode == 71) {
            boolean alreadyGranted;
            // alreadyGranted starts as the runtime-permission result and is overwritten for the
            // two special codes. permissionGranted keeps the runtime result only for logging.
            final boolean permissionGranted = (alreadyGranted = PermissionUtils.isPermissionGranted(AuthConfig.context, permission));
            if (authCode == 66) {
                alreadyGranted = PermissionUtils.canDrawOverlays(AuthConfig.context);
            } else if (authCode == 71) {
                alreadyGranted = PermissionUtils.canWriteSettings(AuthConfig.context);
            }
            Logger.tag(AuthConfig.TAG).debug("perm granted " + permissionGranted);
            // ready decides, in every branch below, whether the code is queued or the activity is
            // launched at once.
            final boolean ready = AuthResultStore.isReady();
            final long lastRequestTime = AuthResultStore.getLastRequestTime(group);
            Logger.tag(AuthConfig.TAG).debug("last show " + lastRequestTime);
            if (alreadyGranted) {
                return false;
            }
            final Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The activity class is named relative to the host package, so the host must declare
            // an activity with that name for startActivity to succeed.
            intent.setClassName(AuthConfig.packageName, AuthConfig.packageName + ".authguide.activity.RequestPermissionActivity");
            intent.putExtra("auth_code", authCode);
            intent.putExtra("request_code", 0);
            intent.putExtra("perm_string", permission);
            intent.putExtra("perm_group_string", group);
            // The special codes skip pendingAuthCodes and the rationale check entirely.
            if (authCode == 66 || authCode == 71) {
                if (ready) {
                    synchronized (lock) {
                        if (canQueueAuth(authCode)) {
                            AuthGuideManager.pendingQueue.add(authCode);
                        }
                        return true;
                    }
                }
                startPermissionActivity(intent);
                return true;
            }
            final boolean shouldShowRationale = PermissionUtils.shouldShowRationale(AuthConfig.context, permission);
            // A group with no recorded request time is eligible whatever the rationale flag says.
            if (lastRequestTime == 0L) {
                if (ready) {
                    synchronized (lock) {
                        if (!AuthGuideManager.pendingAuthCodes.contains(authCode)) {
                            AuthGuideManager.pendingAuthCodes.add(authCode);
                        }
                        if (canQueueAuth(authCode)) {
                            AuthGuideManager.pendingQueue.add(authCode);
                        }
                        return true;
                    }
                }
                startPermissionActivity(intent);
                return true;
            }
            Logger.tag(AuthConfig.TAG).debug("should show " + shouldShowRationale);
            // After an earlier request, only a true rationale flag allows another attempt. False
            // falls through to return false.
            if (shouldShowRationale) {
                if (ready) {
                    synchronized (lock) {
                        if (!AuthGuideManager.pendingAuthCodes.contains(authCode)) {
                            AuthGuideManager.pendingAuthCodes.add(authCode);
                        }
                        if (canQueueAuth(authCode)) {
                            AuthGuideManager.pendingQueue.add(authCode);
                        }
                        return true;
                    }
                }
                startPermissionActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * For example, code 66 with a null group passes, code 10 with an empty group fails, and codes
     * 0 or 84 fail regardless of group.
     */
    public boolean checkLegalAuthCode(int authCode, String authGroup) {
        Logger.tag(AuthConfig.TAG).debug("checkLegalAuthCode");
        return authCode >= 1 && authCode <= 83 && (authCode == 66 || authCode == 71 || !TextUtils.isEmpty(authGroup));
    }

    /**
     * Rejects a code that is already queued, and otherwise always accepts codes 66 and 71. Any
     * other code is rejected when it shares a permission group with AuthResultStore's stored code
     * or with any queued code. It is also rejected when the queue is non-empty and
     * isRequestAuthSupported refuses it. Callers shown here invoke it while holding lock.
     */
    public static boolean canQueueAuth(int authCode) {
        if (pendingQueue.contains(authCode)) {
            return false;
        }
        if (authCode == 66 || authCode == 71) {
            return true;
        }
        if (PermissionStatusChecker.permissionGroupNames.get(authCode).equals(PermissionStatusChecker.permissionGroupNames.get(AuthResultStore.getStoredCode()))) {
            return false;
        }
        for (final Integer queuedCode : pendingQueue) {
            if (authCode == 66 || authCode == 71) {
                return true;
            }
            if (PermissionStatusChecker.permissionGroupNames.get(queuedCode).equals(PermissionStatusChecker.permissionGroupNames.get(authCode))) {
                return false;
            }
            if (!isRequestAuthSupported(authCode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The special codes need their settings screen to be openable, the adapter to allow them, and
     * the right not yet held. Other codes need both a permission name and a group name, a denied
     * permission, and either no earlier request for the group or a true rationale flag. Codes that
     * are granted or unmapped give false.
     */
    public static boolean isRequestAuthSupported(final int authCode) {
        Logger.tag(AuthConfig.TAG).debug("isRequestAuthSupported()");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || romAdapter == null || authCode == 66 && !PermissionUtils.canOpenOverlaySettingsScreen() || authCode == 71 && !PermissionUtils.canOpenWriteSettingsScreen()) {
            return false;
        }
        if (!romAdapter.isAllowed(authCode)) {
            return false;
        }
        if (authCode == 66) {
            return !PermissionUtils.canDrawOverlays(AuthConfig.context);
        }
        if (authCode == 71) {
            return !PermissionUtils.canWriteSettings(AuthConfig.context);
        }
        final String permission = PermissionStatusChecker.permissionCodeNames.get(authCode);
        final String group = PermissionStatusChecker.permissionGroupNames.get(authCode);
        if (!TextUtils.isEmpty(permission) && !TextUtils.isEmpty(group)) {
            final boolean permissionGranted = PermissionUtils.isPermissionGranted(AuthConfig.context, permission);
            Logger.tag(AuthConfig.TAG).debug("perm granted " + permissionGranted);
            if (!permissionGranted) {
                if (AuthResultStore.getLastRequestTime(group) == 0L) {
                    return true;
                }
                final boolean shouldShowRationale = PermissionUtils.shouldShowRationale(AuthConfig.context.getApplicationContext(), permission);
                if (AuthConfig.debug) {
                    Logger.tag(AuthConfig.TAG).debug("should show result " + shouldShowRationale);
                }
                return shouldShowRationale;
            }
        }
        return false;
    }

    /**
     * Delegates unchanged to startPermissionActivity.
     */
    public static boolean launchAuthActivity(Intent intent) {
        return startPermissionActivity(intent);
    }

    /**
     * Expands the permission extras before launching. AuthResultStore's pending and timing flags
     * are cleared only after startActivity returns. Returns true or lets an exception from
     * startActivity propagate.
     */
    public static boolean startPermissionActivity(final Intent intent) {
        Logger.tag(AuthConfig.TAG).debug("startRequestPermissionActivity : factory");
        fillPermissionExtras(intent);
        AuthConfig.context.startActivity(intent);
        AuthResultStore.clearPendingFlags();
        AuthResultStore.clearTimingFlags();
        return true;
    }

    /**
     * When both array extras are non-empty, the permission array is replaced by its group-expanded
     * form. Otherwise, a non-empty single permission and group pair becomes one-element arrays,
     * with the permission side expanded. In any other case the intent is left unchanged.
     */
    public static void fillPermissionExtras(final Intent intent) {
        final String stringExtra = intent.getStringExtra("perm_string");
        final String groupExtra = intent.getStringExtra("perm_group_string");
        final String[] stringArrayExtra = intent.getStringArrayExtra("perm_string_array");
        final String[] groupArrayExtra = intent.getStringArrayExtra("perm_group_array");
        if (stringArrayExtra != null && stringArrayExtra.length != 0 && groupArrayExtra != null && groupArrayExtra.length != 0) {
            intent.putExtra("perm_string_array", expandPermissionGroups(stringArrayExtra));
        } else if (!TextUtils.isEmpty(stringExtra) && !TextUtils.isEmpty(groupExtra)) {
            intent.putExtra("perm_string_array", expandPermissionGroups(new String[] { stringExtra }));
            intent.putExtra("perm_group_array", new String[] { groupExtra });
        }
    }

    /**
     * Batches codes 6, 3 and 44 into one launch with request code 3. It includes only codes that
     * isRequestAuthSupported accepts and that have both names mapped, and marks each included
     * group as shown. Nothing launches when no code qualifies, and any exception is logged.
     */
    public static void requestCorePermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final ArrayList<String> permissions = new ArrayList<String>();
                final ArrayList<String> groups = new ArrayList<String>();
                final int[] authCodes = { 6, 3, 44 };
                for (int i = 0; i < authCodes.length; ++i) {
                    final int authCode = authCodes[i];
                    if (isRequestAuthSupported(authCode)) {
                        final String permission = PermissionStatusChecker.permissionCodeNames.get(authCode);
                        final String group = PermissionStatusChecker.permissionGroupNames.get(authCode);
                        if (permission != null && group != null) {
                            permissions.add(PermissionStatusChecker.permissionCodeNames.get(authCode));
                            groups.add(PermissionStatusChecker.permissionGroupNames.get(authCode));
                            AuthGuideStats.markShown(group);
                        }
                    }
                }
                if (permissions.size() == 0) {
                    return;
                }
                final String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                final Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName(AuthConfig.packageName, AuthConfig.packageName + ".authguide.activity.RequestPermissionActivity");
                final String[] groupArray = new String[groups.size()];
                groups.toArray(groupArray);
                intent.putExtra("request_code", 3);
                intent.putExtra("perm_string_array", permissionArray);
                intent.putExtra("perm_group_array", groupArray);
                startPermissionActivity(intent);
            }
        } catch (Exception ex) {
            Logger.tag(AuthConfig.TAG).error(ex);
        }
    }

    /**
     * Same batching as requestCorePermissions, but only for code 44, with no request_code extra
     * and without marking the group as shown.
     */
    public static void requestAdditionalPermissions() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final ArrayList<String> permissions = new ArrayList<String>();
                final ArrayList<String> groups = new ArrayList<String>();
                final int[] authCodes = { 44 };
                for (int i = 0; i < authCodes.length; ++i) {
                    final int authCode = authCodes[i];
                    if (isRequestAuthSupported(authCode)) {
                        final String permission = PermissionStatusChecker.permissionCodeNames.get(authCode);
                        final String group = PermissionStatusChecker.permissionGroupNames.get(authCode);
                        if (permission != null && group != null) {
                            permissions.add(PermissionStatusChecker.permissionCodeNames.get(authCode));
                            groups.add(PermissionStatusChecker.permissionGroupNames.get(authCode));
                        }
                    }
                }
                if (permissions.size() == 0) {
                    return;
                }
                final String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                final Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName(AuthConfig.packageName, AuthConfig.packageName + ".authguide.activity.RequestPermissionActivity");
                final String[] groupArray = new String[groups.size()];
                groups.toArray(groupArray);
                intent.putExtra("perm_string_array", permissionArray);
                intent.putExtra("perm_group_array", groupArray);
                startPermissionActivity(intent);
            }
        } catch (Exception ex) {
            Logger.tag(AuthConfig.TAG).error(ex);
        }
    }

    /**
     * Collects the group of every given permission, then returns every known permission whose
     * group is in that set, so a request covers whole groups. For example, one permission in group
     * G yields all mapped permissions of G, in the map's iteration order.
     */
    public static String[] expandPermissionGroups(final String[] permissions) {
        final HashSet<String> set = new HashSet<String>();
        for (int length = permissions.length, i = 0; i < length; ++i) {
            final String permission = permissions[i];
            if (AuthConfig.debug) {
                Logger.tag(AuthConfig.TAG).debug("Rom.standardGroupMap.get(perm):" + PermissionStatusChecker.permissionGroupByName.get(permission));
            }
            set.add(PermissionStatusChecker.permissionGroupByName.get(permission));
        }
        final ArrayList<String> list = new ArrayList<String>();
        final Set<Map.Entry<String, String>> entrySet = PermissionStatusChecker.permissionGroupByName.entrySet();
        for (final Map.Entry<String, String> entry : entrySet) {
            if (!set.contains(entry.getValue())) {
                continue;
            }
            if (AuthConfig.debug) {
                Logger.tag(AuthConfig.TAG).debug("permList:" + entry.getKey());
            }
            list.add(entry.getKey());
        }
        final String[] result = new String[list.size()];
        list.toArray(result);
        return result;
    }

    /**
     * Same checks as queryAuthStatusDirect, plus a jump-support test. A code whose guide cannot be
     * opened is also cached and returned as 6.
     */
    public int queryAuthStatus(final int authCode) {
        Logger.tag(AuthConfig.TAG).debug("queryAuthStatus");
        if (romAdapter == null) {
            return 6;
        }
        if (authCode >= 1 && authCode <= 83) {
            if (romAdapter.mapCode(authCode) == 6) {
                AuthGuideStats.setStatus(authCode, 6);
                return 6;
            }
            if (!this.isActivityJumpSupported(authCode)) {
                AuthGuideStats.setStatus(authCode, 6);
                Logger.tag(AuthConfig.TAG).debug(authCode + "");
                return 6;
            }
            return romAdapter.resolveStatus(authCode);
        }
        return 6;
    }

    /**
     * Maps the adapter's concrete class to a display name, testing types in order, so a class
     * matching an earlier instanceof gets that earlier name. A null or unlisted adapter gives the
     * generic name.
     */
    public static String getRomName() {
        final PermissionStatusChecker romAdapter = AuthGuideManager.romAdapter;
        if (romAdapter instanceof PermissionChecker) {
            return "Amigo";
        }
        if (romAdapter instanceof CommonRomChecker) {
            return "Common";
        }
        if (romAdapter instanceof HuaweiRomAdapter) {
            return "EMUI";
        }
        if (romAdapter instanceof FlymeRom) {
            return "Flyme";
        }
        if (romAdapter instanceof KoobeeRom) {
            return "Koobee";
        }
        if (romAdapter instanceof LetvRom) {
            return "Letv";
        }
        if (romAdapter instanceof MiuiPermissionChecker) {
            return "MIUI";
        }
        if (romAdapter instanceof RomPowerSaveChecker) {
            return "NOKIA";
        }
        if (romAdapter instanceof OppoRom) {
            return "OPPO";
        }
        if (romAdapter instanceof RomPermissionChecker) {
            return "QIKU";
        }
        if (romAdapter instanceof SamsungRom) {
            return "SamSung";
        }
        if (romAdapter instanceof VivoRom) {
            return "VIVO";
        }
        return "Common";
    }

    /**
     * Gives false without an adapter and otherwise whatever the adapter's isEnabled reports.
     */
    public boolean isRomAdapted() throws RemoteException {
        Logger.tag(AuthConfig.TAG).debug("isRomAdapted");
        if (romAdapter == null) {
            return false;
        }
        return romAdapter.isEnabled();
    }

    /**
     * Stores 4 for true and 5 for false. Change times and the AUTH_ON_CHANGE_ACTION broadcast
     * happen only when the stored value actually changes, but the timing reset at the end runs
     * every time. For example, a cached 4 with status true sends no broadcast and still resets the
     * timing.
     */
    public void setAuthStatus(int authCode, boolean status) throws RemoteException {
        Logger.tag(AuthConfig.TAG).debug("setAuthStatus");
        boolean changed = false;
        //获取指定权限状态
        int authStatus = AuthGuideStats.getStatus(authCode);
        if (status) {
            //设置权限状态
            AuthGuideStats.setStatus(authCode, 4);
            if (authStatus != 4) {
                changed = true;
            }
        } else {
            AuthGuideStats.setStatus(authCode, 5);
            if (authStatus != 5) {
                changed = true;
            }
        }
        if (changed) {
            Logger.tag(AuthConfig.TAG).debug("set last change time and send local broadcast to all processes");
            long currentTimeMillis = System.currentTimeMillis();
            AuthGuideStats.setLastChangeTime(authCode, currentTimeMillis);
            AuthGuideStats.setGlobalChangeTime(currentTimeMillis);
            //发送变换广播
            Intent intent = new Intent("AUTH_ON_CHANGE_ACTION");
            intent.putExtra("auth_code", authCode);
            intent.putExtra("auth_status", status ? 4 : 5);
            AuthConfig.broadcastHelper.sendBroadcast(AuthConfig.context.getApplicationContext(), intent);
        }
        if (AuthConfig.debug) {
            Logger.tag(AuthConfig.TAG).debug("reset timing for authCode：" + authCode);
        }
        SecurityAuthManager.updateAuthTime(authCode);
    }

    /**
     * Requires romAdapter to be non-null, since it is dereferenced unconditionally. Rule status 2
     * gives true and 1 gives false; any other status falls back to the adapter's own answer.
     */
    public boolean isActivityJumpSupported(final int authCode) {
        Logger.tag(AuthConfig.TAG).debug("isActivityJumpSupported");
        if (jumpRules != null) {
            int jumpStatus = this.resolveJumpStatus(authCode, jumpRules, romAdapter.getVersionCode());
            Logger.tag(AuthConfig.TAG).debug(authCode + ":isActivityJumpSupported():" + jumpStatus);
            if (jumpStatus == 2) {
                return true;
            }
            if (jumpStatus == 1) {
                return false;
            }
        }
        return romAdapter.isSupported(authCode);
    }

    // 2: the rule's intent resolves, 1: it does not, 3: no rule of this version covers the code
    public final int resolveJumpStatus(final int authCode, final List<JumpRule> list, final int versionCode) {
        // Only the first rule whose type matches and whose map is non-null is examined. If that
        // map lacks the code, the loop breaks and later matching rules are never consulted, giving
        // 3.
        final Iterator<JumpRule> iterator = list.iterator();
        while (iterator.hasNext()) {
            final JumpRule jumpRule = iterator.next();
            if (jumpRule.getType() != versionCode) {
                continue;
            }
            if (jumpRule.getIntentMap() == null) {
                continue;
            }
            if (jumpRule.getIntentMap().containsKey(authCode)) {
                // A null result means no installed activity can handle the rule's intent.
                if (AuthConfig.context.getPackageManager().resolveActivity((Intent) jumpRule.getIntentMap().get(authCode), 0) != null) {
                    return 2;
                }
                return 1;
            }
            break;
        }
        return 3;
    }

    /**
     * Uses the absolute difference, so a last-show time more than a day in the future also counts
     * as expired, and an empty group never does. For example, shown 25 h ago gives true and 23 h
     * ago gives false.
     */
    public boolean isAuthExpired(final String group) {
        return !TextUtils.isEmpty(group) && Math.abs(AuthGuideStats.getLastShowTime(group) - System.currentTimeMillis()) > 86400000L;
    }

    /**
     * Raises the stored version to 125 and sets newSdkVersion only when the stored value is below
     * 125. Nothing here sets the flag back to false.
     */
    public final void updateSdkVersion() {
        if (AuthGuideStats.getSdkVersion() < 125) {
            AuthConfig.newSdkVersion = true;
            AuthGuideStats.setSdkVersionCode(125);
        }
        if (AuthConfig.debug) {
            Logger.tag(AuthConfig.TAG).debug("sdkVersion new version " + AuthConfig.newSdkVersion);
        }
    }
}
