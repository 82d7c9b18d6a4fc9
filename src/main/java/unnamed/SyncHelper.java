/*
 * Registers an app account with the system account manager, schedules its sync adapter to run
 * periodically and on demand, and removes it again. addAccount and autoSyncAccount create the
 * account of the fixed type when no account of that type exists, turn on automatic sync, add a
 * periodic sync and request an immediate one. removeAccount and cancelSync undo this. Two static
 * fields carry state between calls: syncAccount, set by addAccount and read by requestSyncNow and
 * disableSyncable; and appContext, set by the first autoSyncAccount and read by
 * startSyncInBackground.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.PeriodicSync;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtaza.mobile.library.R;

import java.util.List;

public abstract class SyncHelper {

    // Sync interval constants
    // 15分钟
    public static final long SYNC_INTERVAL_API24 = 15 * 60;
    // 1小时
    public static final long SYNC_INTERVAL_BELOW_API24 = 60 * 60;
    /**
     * Intervals are in seconds, as addPeriodicSync expects: 900 on Android 7.0 (API 24) and later,
     * 3600 before that.
     */
    public static final long SYNC_INTERVAL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? SYNC_INTERVAL_API24 : SYNC_INTERVAL_BELOW_API24;

    /**
     * Stays null until addAccount runs; requestSyncNow does nothing while it is null.
     */
    public static Account syncAccount = null;
    /**
     * Set only by the first autoSyncAccount call and kept afterwards, so later calls with another
     * context do not replace it.
     */
    public static Context appContext = null;
    /**
     * Creates the sync account if no account of this type exists yet. It then forces a sync unless
     * one is already pending, and adds a periodic sync only when none is scheduled. Failures from
     * the account manager or content resolver are logged and swallowed.
     */
    @SuppressLint("MissingPermission")
    public static boolean addAccount(Context context) {
        Logger.debug("addMyAccount");
        if (context == null) {
            return false;
        }

        try {
            // syncAccount is assigned before the helpers below, because they read it instead of
            // taking the account as a parameter.
            syncAccount = new Account(context.getString(R.string.app_account_sync_name), "com.sofo.ttclean.account.type");
            AccountManager accountManager = AccountManager.get(context);
            Account[] accounts = accountManager.getAccountsByType("com.sofo.ttclean.account.type");
            // Any existing account of this type counts as present, whatever its name. In that case
            // the account is not added again, and its syncable and automatic-sync settings are
            // left as they are.
            if (accounts.length <= 0) {
                accountManager.addAccountExplicitly(syncAccount, null, Bundle.EMPTY);
                ContentResolver.setIsSyncable(syncAccount, "com.sofo.ttclean.library.account.syncprovider", 1);
                ContentResolver.setSyncAutomatically(syncAccount, "com.sofo.ttclean.library.account.syncprovider", true);
                ContentResolver.setMasterSyncAutomatically(true); // 开启系统同步开关
            }
            disableSyncable();
            if (!ContentResolver.isSyncPending(syncAccount, "com.sofo.ttclean.library.account.syncprovider")) {
                Logger.debug("addMobileSafeAccount : do sync force");
                requestSyncNow(true); // 采用强制同步
            }
            List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(syncAccount, "com.sofo.ttclean.library.account.syncprovider");
            // Adding only when the list is empty means an existing periodic sync keeps its
            // interval.
            if (CollectionUtils.isEmpty(periodicSyncs)) {
                ContentResolver.addPeriodicSync(syncAccount, "com.sofo.ttclean.library.account.syncprovider", Bundle.EMPTY, SYNC_INTERVAL);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        return false;
    }

    /**
     * 将 syncprovider0 的可同步状态设为未知（-1）
     */
    public static void disableSyncable() {
        ContentResolver.setIsSyncable(syncAccount, "com.sofo.ttclean.library.account.syncprovider0", -1);
    }

    /**
     * 重置同步账号
     */
    public static void resetSyncAccount(Context context) {
        // Does nothing unless ConfigCache reports a logged-in account. Removing before adding
        // leaves one periodic entry with the current SYNC_INTERVAL, after which a sync is
        // requested without a charging requirement.
        if (!ConfigCache.isAccountLoggedIn()) {
            return;
        }
        String cmsAccountName = context.getString(R.string.app_account_sync_name);
        Account account = new Account(cmsAccountName, "com.sofo.ttclean.account.type");
        //取消同步
        ContentResolver.removePeriodicSync(account, "com.sofo.ttclean.library.account.syncprovider", Bundle.EMPTY);

        List<PeriodicSync> periodicSyncs = ContentResolver.getPeriodicSyncs(account, "com.sofo.ttclean.library.account.syncprovider");
        if (periodicSyncs == null || periodicSyncs.isEmpty()) {
            Logger.debug("sync account job's empty");
        }
        //添加账号定时同步
        ContentResolver.addPeriodicSync(account, "com.sofo.ttclean.library.account.syncprovider", Bundle.EMPTY, SYNC_INTERVAL);
        //请求数据同步
        requestSync(context, account, false);
    }

    /**
     * Returns true whenever no exception occurred, whether or not a matching account existed;
     * false only for a null context or an exception. Automatic and periodic sync are turned off
     * before the account itself is removed.
     */
    @SuppressLint("MissingPermission")
    public static boolean removeAccount(Context context) {

        Logger.debug("removeMyAccount");
        if (context == null) {
            return false;
        }

        try {
            AccountManager accountManager = AccountManager.get(context);
            String accountName = context.getString(R.string.app_account_sync_name);
            if (isAccountExist(accountManager, accountName)) {
                Account account = new Account(accountName, "com.sofo.ttclean.account.type");
                ContentResolver.setSyncAutomatically(account, "com.sofo.ttclean.library.account.syncprovider", false);
                ContentResolver.removePeriodicSync(account, "com.sofo.ttclean.library.account.syncprovider", new Bundle());
                // Removal is requested with no callback or handler, so its completion is not
                // awaited here.
                accountManager.removeAccount(account, null, null);
                Logger.warn("removeMyAccount done");
            } else {
                Logger.warn("removeMyAccount not exist");
            }
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }

        return true;
    }

    /**
     * 取消同步：移除此帐号并取消定时同步
     */
    public static void cancelSync(Context context) {
        // Before API 22 the account stays registered and only its periodic sync is removed; any
        // exception is logged.
        try {
            AccountManager accountManager = AccountManager.get(context);
            if (accountManager != null) {
                // 获取账户
                Account account = new Account(context.getString(R.string.app_account_sync_name), "com.sofo.ttclean.account.type");
                Logger.debug("cancelSync,accountName=" + context.getString(R.string.app_account_sync_name)
                        + ",accountType=com.sofo.ttclean.account.type");
                //只有API版本大于等于22的时候才适合使用removeAccountExplicitly()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    //明确移除帐户。
                    accountManager.removeAccountExplicitly(account);
                }
                ContentResolver.removePeriodicSync(account, "com.sofo.ttclean.library.account.syncprovider", Bundle.EMPTY);
            }
        } catch (Exception e) {
            Logger.error(e, "cancelSync error");
        }

    }
    /**
     * Matches names case-insensitively among accounts of the fixed type; a null manager or an
     * empty name gives false.
     */
    @SuppressLint("MissingPermission")
    public static boolean isAccountExist(AccountManager accountManager, String accountName) {
        Logger.debug("isMyAccountExist");
        if (accountManager == null || TextUtils.isEmpty(accountName)) {
            return false;
        }

        Account[] accounts = accountManager.getAccountsByType("com.sofo.ttclean.account.type");
        if (accounts == null) {
            return false;
        }
        for (Account account : accounts) {
            // 如果存在返回true
            if (account != null && accountName.equalsIgnoreCase(account.name)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 请求系统立即同步
     *
     * @param waitForCharging 是否需要充电
     */
    public static void requestSyncNow(boolean waitForCharging) {
        // Manual sync is always requested, and the charging requirement is added only when
        // waitForCharging is true; exceptions are discarded.
        if (syncAccount == null) {
            return;
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            if (waitForCharging) {
                bundle.putBoolean(ContentResolver.SYNC_EXTRAS_REQUIRE_CHARGING, true);
            }
            String authority = "com.sofo.ttclean.library.account.syncprovider";
            ContentResolver.requestSync(syncAccount, authority, bundle);
        }catch (Exception e){

        }
    }

    /**
     * 强行同步一次流程
     */
    public static void requestSync(@NonNull Context context, @Nullable Account account, boolean checkChargingFinish) {
        // Every request is manual and expedited. checkChargingFinish true adds an explicit extra
        // saying charging is not required; false leaves that extra out.
        try {
            Bundle extras = new Bundle();
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
            if (checkChargingFinish) {
                extras.putBoolean(ContentResolver.SYNC_EXTRAS_REQUIRE_CHARGING, false);
            }
            ContentResolver.requestSync(account, "com.sofo.ttclean.library.account.syncprovider", extras);
        } catch (Exception e) {
            Logger.error(e, "requestSync error");
        }
    }

    /**
     * 自动创建登录账号到系统
     */
    public static void autoSyncAccount(@NonNull Context context, boolean eventUploadSuccess) {
        if(appContext == null){
            appContext = context;
        }
        // Skips only when the user is not logged in and eventUploadSuccess is true. For example, a
        // logged-out user with false still gets the account created and synced.
        if (!ConfigCache.isAccountLoggedIn() && eventUploadSuccess) {
            //没有登录
            return;
        }
        AccountManager accountManager = AccountManager.get(context);
        Logger.debug("autoSyncAccount");
        if (accountManager != null) {
            // 获取账户
            Account account = new Account(context.getString(R.string.app_account_sync_name), "com.sofo.ttclean.account.type");
            Logger.debug("autoSyncAccount,accountName=" + context.getString(R.string.app_account_sync_name)
                    + ",accountType=com.sofo.ttclean.account.type");
            try {
                Account[] accounts = accountManager.getAccountsByType("com.sofo.ttclean.account.type");
                // As in addAccount, any existing account of the type blocks re-adding, so syncable
                // settings are set only on first creation.
                if (accounts.length <= 0) {
                    accountManager.addAccountExplicitly(account, null, Bundle.EMPTY);
                    Logger.debug("add account success");
                    ContentResolver.setIsSyncable(account, "com.sofo.ttclean.library.account.syncprovider", 1);
                    ContentResolver.setSyncAutomatically(account, "com.sofo.ttclean.library.account.syncprovider", true);
                    // 开启系统同步开关
                    ContentResolver.setMasterSyncAutomatically(true);
                }
                //先移除帐号的定时同步
                ContentResolver.removePeriodicSync(account, "com.sofo.ttclean.library.account.syncprovider", Bundle.EMPTY);
                //添加账号定时同步
                ContentResolver.addPeriodicSync(account, "com.sofo.ttclean.library.account.syncprovider", Bundle.EMPTY, SYNC_INTERVAL);
                //请求数据同步
                requestSync(context, account, false);
            } catch (Exception e) {
                Logger.error(e, "autoSyncAccount error");
            }

        }
    }

    /**
     * Does nothing until autoSyncAccount has stored a context; after that, each call runs
     * ContextRefreshTask on a new thread.
     */
    public static void startSyncInBackground() {
        if(appContext!=null){
            new Thread(new ContextRefreshTask(appContext)).start();
        }
    }
}
