/*
 * Routes broadcasts received through AuthConfig.broadcastHelper to the permission-guide code.
 * Screen on/off and connectivity changes go to an EventDispatcher as numbered events. Permission
 * request results are written into AuthGuideStats and re-broadcast per auth code. Queue and
 * request actions go to AuthGuideManager. The debug and test-report actions run only when
 * AuthConfig.debug is set; they log auth state or append records through TestReportWriter under
 * testFolderPath. register must run before any broadcast arrives, because it sets the screen
 * action strings and the dispatcher that onReceive reads.
 */
package com.valtaza.mobile.library.authguide.dispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;

import java.io.File;
import java.util.Map;

import unnamed.AuthConfig;
import unnamed.AuthGuideManager;
import unnamed.AuthGuideStats;
import unnamed.AuthResultStore;
import unnamed.EventDispatcher;
import unnamed.Logger;
import unnamed.PermissionStatusChecker;
import unnamed.PermissionStatusHelper;
import unnamed.PermissionUtils;
import unnamed.TestReportWriter;
import unnamed.ToastUtil;

/**
 * One instance is both registered and used as the receiver, so its public fields (dispatcher,
 * screen actions, report folder) are read on every onReceive call and can be replaced from outside
 * at any time.
 */
public class EventReceiver extends BroadcastReceiver {
    /**
     * 事件管理器
     */
    public EventDispatcher callback = null;

    /**
     * SDK测试报告输出文件夹路径
     */
    public String testFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator).concat("authguideTest");

    /**
     * 注册监听
     */
    public void register(EventDispatcher eventDispatcher) {
        // When AuthConfig.useSystemActions is false, app-defined action strings replace the system
        // screen actions. The filter below and the equality checks in onReceive both read these
        // fields, so they must be assigned before the filter is built.
        screenOnAction = AuthConfig.useSystemActions ? Intent.ACTION_SCREEN_ON : "com.sofo.ttclean.action.SCREEN_ON";
        screenOffAction = AuthConfig.useSystemActions ? Intent.ACTION_SCREEN_OFF : "com.sofo.ttclean.action.SCREEN_OFF";

        // The dispatcher is stored before registerReceiver so that a screen broadcast arriving
        // right after registration finds a non-null callback.
        callback = eventDispatcher;
        IntentFilter filter = new IntentFilter();
        filter.addAction(screenOnAction);
        filter.addAction(screenOffAction);
        // Debug and test actions are always added to the filter. The AuthConfig.debug check
        // happens only inside onReceive, so when the flag is off these broadcasts are received but
        // do nothing.
        filter.addAction("action_debug_query_all_auth_status");
        filter.addAction("action_debug_guide_auth");
        filter.addAction("action_debug_print_auth_pref");
        filter.addAction("action_debug_set_auth_status");
        filter.addAction("action_check_rom_adapted");
        filter.addAction("action_check_auth_status");
        filter.addAction("action_start_guide_auth");
        filter.addAction("action_debug_request_auth");
        filter.addAction("action_debug_request_auth_for_ui");
        filter.addAction("action_debug_is_request_supported");
        filter.addAction("action_debug_is_activity_jump_supported");
        filter.addAction("action_main_page_authguide_request_default_auth");
        filter.addAction("action_authguide_request_essential_auth");
        filter.addAction("action_start_request_auth_in_queue");
        filter.addAction("action_spec_auth_request_result");
        // This receiver also builds and sends intents with this same action in the result and
        // spec-result branches below.
        filter.addAction("ACTION_REQUEST_AUTH_RESULT");
        // The receiver is registered through AuthConfig.broadcastHelper, and the same object is
        // used for the broadcasts sent below.
        AuthConfig.broadcastHelper.registerReceiver(this, filter);
    }


    /**
     * 亮屏事件Action
     */
    public String screenOnAction;


    /**
     * 息屏事件Action
     */
    public String screenOffAction;


    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored so the action and extra lookups below can run.
        if (null == intent) {
            return;
        }

        // Each comparison calls equals on a field or a constant, never on the action, so a null
        // action matches no branch and falls through to the final else.
        String action = intent.getAction();
        // Screen on and off share event code 50 and differ only in the bScreenOn flag. The try
        // block keeps a throwing dispatcher from escaping onReceive.
        if (screenOnAction.equals(action)) {
            try {
                Bundle eventBundle = new Bundle();
                eventBundle.putBoolean("bScreenOn", true);
                callback.dispatch(50, eventBundle);
            } catch (Exception e) {
                Logger.tag(AuthConfig.TAG).error(e);
            }

        } else if (screenOffAction.equals(action)) {
            try {
                Bundle eventBundle = new Bundle();
                eventBundle.putBoolean("bScreenOn", false);
                callback.dispatch(50, eventBundle);
            } catch (Exception e) {
                Logger.tag(AuthConfig.TAG).error(e);
            }

        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 响应用户连接网络事件
            Bundle bundle = intent.getExtras();
            // The intent's extras are passed on unchanged under event code 80 and are null when
            // the broadcast carries none. Unlike the screen branches, this call has no try block.
            callback.dispatch(80, bundle);
        } else if ("ACTION_REQUEST_AUTH_RESULT".equals(action)) {
            Logger.tag(AuthConfig.TAG).debug("ACTION_REQUEST_AUTH_RESULT");
            try {
                // Missing extras default to 0 and false, so a result without auth_code leaves
                // authCode at 0.
                final int authCode = intent.getIntExtra("auth_code", 0);
                final boolean isGranted = intent.getBooleanExtra("auth_is_granted", false);

                final String[] permissions = intent.getStringArrayExtra("permissions");
                intent.getIntExtra("request_code", 0);
                final int[] grantResults = intent.getIntArrayExtra("grant_results");
                final int[] authCodeRecordList = intent.getIntArrayExtra("auth_code_record_array");
                // With two or more permissions, each name is matched against every entry of
                // permissionCodeNames. Each matching code gets status 1 or 2 from grantResults at
                // the same index, and a name that matches no entry writes nothing. For example,
                // {A, B} with {GRANTED, DENIED} sets A's code to 1 and B's to 2. grantResults must
                // be at least as long as permissions; any exception here is only logged.
                if (permissions != null && permissions.length > 1) {
                    Logger.tag(AuthConfig.TAG).debug("init request auth on result and update auth status");
                    for (int i = 0, permissionsLength = permissions.length; i < permissionsLength; i++) {
                        boolean granted = false;
                        String permission = permissions[i];
                        for (Map.Entry<Integer, String> entry : PermissionStatusChecker.permissionCodeNames.entrySet()) {
                            if (permission != null && permission.equals(entry.getValue())) {
                                final int code = entry.getKey();
                                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                                // 1：已授权，2：未授权
                                AuthGuideStats.setStatus(code,
                                        granted ? 1 : 2);
                            }
                        }
                    }
                    // Each recorded auth code is then re-announced as its own
                    // ACTION_REQUEST_AUTH_RESULT broadcast. Its granted flag is re-read through
                    // PermissionUtils rather than taken from grantResults. Codes with no name in
                    // permissionCodeNames are skipped and send nothing.
                    if (authCodeRecordList != null) {
                        for (final int authCodeRecord : authCodeRecordList) {
                            Integer authKey = authCodeRecord;
                            Intent resultIntent = new Intent("ACTION_REQUEST_AUTH_RESULT");
                            resultIntent.putExtra("auth_code", authKey);

                            String authName = PermissionStatusChecker.permissionCodeNames.get(authKey);
                            if (authName != null) {
                                resultIntent.putExtra("auth_is_granted", PermissionUtils.isPermissionGranted(AuthConfig.context, authName));
                                AuthConfig.broadcastHelper.sendBroadcast(AuthConfig.context, resultIntent);
                            }
                        }
                    }
                    Logger.tag(AuthConfig.TAG).debug("authCodeRecordList end");
                }
                // This write does not depend on the branch above. With exactly one permission, or
                // whenever auth_code is non-zero, auth_is_granted sets the status of auth_code.
                // For example, a two-permission result carrying auth_code 5 writes both
                // per-permission statuses and status for 5.
                if ((permissions != null && permissions.length == 1) || (authCode != 0)) {
                    // if only one auth item need to request, will collect result in this case
                    AuthGuideStats.setStatus(authCode, isGranted ? 1 : 2);
                }
            } catch (Exception e) {
                Logger.tag(AuthConfig.TAG).error(e);
            }
        } else if ("action_start_request_auth_in_queue".equals(action)) {
            Logger.tag(AuthConfig.TAG).debug("case ACTION_START_REQUEST_AUTH_IN_QUEUE");
            // AuthGuideManager.handler is static and may not exist yet. Message 1 is sent only
            // when it does; otherwise the broadcast is dropped.
            Handler handler = AuthGuideManager.handler;
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        } else if ("action_spec_auth_request_result".equals(action)) {
            Logger.tag(AuthConfig.TAG).debug("case ACTION_SPEC_AUTH_REQUEST_RESULT");
            // Only codes 66 and 71 get a reply. 66 is answered with canDrawOverlays and 71 with
            // canWriteSettings, each re-broadcast as ACTION_REQUEST_AUTH_RESULT. Any other code,
            // including the default 0, sends nothing.
            final int code = intent.getIntExtra("auth_code", 0);
            Intent specAuthRequestResultIntent = new Intent("ACTION_REQUEST_AUTH_RESULT");
            specAuthRequestResultIntent.putExtra("auth_code", code);

            if (code == 66) {
                specAuthRequestResultIntent.putExtra("auth_is_granted", PermissionUtils.canDrawOverlays(AuthConfig.context));
                AuthConfig.broadcastHelper.sendBroadcast(AuthConfig.context, specAuthRequestResultIntent);
            } else if (code == 71) {
                specAuthRequestResultIntent.putExtra("auth_is_granted", PermissionUtils.canWriteSettings(AuthConfig.context));
                AuthConfig.broadcastHelper.sendBroadcast(AuthConfig.context, specAuthRequestResultIntent);
            }
        } else if ("action_main_page_authguide_request_default_auth".equals(action)) {
            Logger.tag(AuthConfig.TAG).debug("case ACTION_REQUEST_DEFAULT_AUTH");
            // Both page-level request actions call static AuthGuideManager methods directly, with
            // no debug check and no extras read.
            AuthGuideManager.requestCorePermissions();
        } else if ("action_authguide_request_essential_auth".equals(action)) {
            Logger.tag(AuthConfig.TAG).debug("case ACTION_REQUEST_ESSENTIAL_AUTH");
            AuthGuideManager.requestAdditionalPermissions();
        } else if ("action_debug_query_all_auth_status".equals(action)) {
            // Each debug action does nothing unless AuthConfig.debug is set.
            if (AuthConfig.debug) {
                AuthGuideManager guider = AuthGuideManager.getSharedInstance();
                if (guider == null) {
                    Logger.tag(AuthConfig.TAG).debug("guider null");
                } else {
                    Logger.tag(AuthConfig.TAG).debug("v--------------------ACTION_DEBUG_QUERY_ALL_AUTH_STATUS--------------------v");
                    // Logs one status for each auth code from 1 to 83. The status stays 6 when
                    // there is no adapter, or for 66 and 71 when their settings screen cannot be
                    // opened. Codes 66 and 71 use queryAuthStatus and only on API level 23 or
                    // higher, otherwise keeping 6. Every other code uses queryAuthStatusDirect.
                    for (int i = 1; i <= 83; ++i) {
                        int status = 6;
                        if (AuthGuideManager.getAdapter() != null && !(i == 66 && !PermissionUtils.canOpenOverlaySettingsScreen()) && !(i == 71 && !PermissionUtils.canOpenWriteSettingsScreen())) {
                            if (i != 66 && i != 71) {
                                status = guider.queryAuthStatusDirect(i);
                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    status = guider.queryAuthStatus(i);
                                }
                            }
                        }
                        if (AuthConfig.debug)
                            Logger.tag(AuthConfig.TAG).debug("auth " + i + " status " + status);
                    }
                    Logger.tag(AuthConfig.TAG).debug("A--------------------ACTION_DEBUG_QUERY_ALL_AUTH_STATUS--------------------A");
                }
            }
        } else if ("action_debug_query_all_auth_status_2".equals(action)) {
            if (AuthConfig.debug) {
                AuthGuideManager guider = AuthGuideManager.getSharedInstance();
                if (guider == null) {
                    Logger.tag(AuthConfig.TAG).debug("guider null");
                } else {
                    Logger.tag(AuthConfig.TAG).debug("v--------------------ACTION_DEBUG_QUERY_ALL_AUTH_STATUS_2--------------------v");
                    // Unlike the branch above, every code from 1 to 83 goes through
                    // queryAuthStatus, with no adapter, API-level or settings-screen check.
                    for (int i = 1; i <= 83; ++i) {
                        int status = guider.queryAuthStatus(i);
                        if (AuthConfig.debug)
                            Logger.tag(AuthConfig.TAG).debug("auth " + i + " status " + status);
                    }
                    Logger.tag(AuthConfig.TAG).debug("A--------------------ACTION_DEBUG_QUERY_ALL_AUTH_STATUS_2--------------------A");
                }
            }
        } else if ("action_debug_guide_auth".equals(action)) {
            if (AuthConfig.debug) {
                int authCode = intent.getIntExtra("auth_code", 0);
                PermissionStatusChecker checker = AuthGuideManager.getAdapter();
                if (checker == null) {
                    Logger.tag(AuthConfig.TAG).debug("current rom null and will not guide");
                } else {
                    Logger.tag(AuthConfig.TAG).debug("start guide auth " + authCode);
                    // Before guiding, the per-code guide time and the last guide time get the same
                    // timestamp. The per-code and total counters are each read, incremented by one
                    // and written back; for example, a per-code count of 2 becomes 3.
                    long timestamp = System.currentTimeMillis();
                    AuthGuideStats.setAuthGuideTime(authCode, timestamp);
                    AuthGuideStats.setLastGuideTime(timestamp);

                    int attemptCount = AuthGuideStats.getAuthGuideCount(authCode);
                    ++attemptCount;
                    AuthGuideStats.setAuthGuideCount(authCode, attemptCount);

                    attemptCount = AuthGuideStats.getTotalGuideCount();
                    ++attemptCount;
                    AuthGuideStats.setTotalGuideCount(attemptCount);

                    // Codes 66 and 71 are guided through requestAuthForUi on the shared instance,
                    // while all other codes go to the adapter's checkAuthStatus.
                    if (((authCode == 66) || (authCode == 71))) {
                        AuthGuideManager.getSharedInstance().requestAuthForUi(authCode);
                    } else {
                        checker.checkAuthStatus(authCode);
                    }
                }
            }
        } else if ("action_debug_print_auth_pref".equals(action)) {
            if (AuthConfig.debug) {
                Logger.tag(AuthConfig.TAG).debug("v--------------------ACTION_DEBUG_PRINT_AUTH_PREF--------------------v");
                // The preferences path is built by climbing four parents from the app's files
                // directory and appending shared_prefs/auth_guide_config_sdk.xml. The bytes are
                // decoded with the platform default charset and logged whole.
                String strPath = AuthConfig.context.getApplicationContext().getFilesDir().
                        getParentFile().getParentFile().getParentFile().getParentFile().getAbsolutePath() + File.separator + "shared_prefs" + File.separator + "auth_guide_config_sdk.xml";
                Logger.tag(AuthConfig.TAG).debug("xml path " + strPath);
                File prefXML = new File(strPath);
                byte[] xmlData = PermissionStatusHelper.readFileBytes(prefXML);
                String strXML = new String(xmlData);
                Logger.tag(AuthConfig.TAG).debug(strXML);
                Logger.tag(AuthConfig.TAG).debug("A--------------------ACTION_DEBUG_PRINT_AUTH_PREF--------------------A");
            }
        } else if ("action_debug_set_auth_status".equals(action)) {
            if (AuthConfig.debug) {
                int authCode = intent.getIntExtra("auth_code", 0);
                // auth_status defaults to false, so a broadcast without it sets the code's status
                // to false. setAuthStatus can throw RemoteException, which is only logged.
                boolean status = intent.getBooleanExtra("auth_status", false);
                AuthGuideManager guider = AuthGuideManager.getSharedInstance();
                if (null == guider) {
                    Logger.tag(AuthConfig.TAG).debug("guider null");
                } else {
                    try {
                        guider.setAuthStatus(authCode, status);
                        Logger.tag(AuthConfig.TAG).debug("set auth " + authCode + " status " + status);
                    } catch (RemoteException e) {
                        Logger.tag(AuthConfig.TAG).error(e);
                    }
                }
            }
        } else if ("action_debug_request_auth".equals(action)) {
            if (AuthConfig.debug) {
                Logger.tag(AuthConfig.TAG).debug("case ACTION_DEBUG_REQUEST_AUTH");
                AuthGuideManager guider = AuthGuideManager.getSharedInstance();
                if (null != guider) {
                    int authCode = intent.getIntExtra("auth_code", 0);
                    // Both request actions log the boolean the manager returns and do nothing when
                    // no shared instance exists. A missing auth_code is passed as 0.
                    boolean result = guider.requestAuth(authCode);
                    Logger.tag(AuthConfig.TAG).debug("requestAuth " + result);
                }
            }
        } else if ("action_debug_request_auth_for_ui".equals(action)) {
            if (AuthConfig.debug) {
                Logger.tag(AuthConfig.TAG).debug("case ACTION_DEBUG_REQUEST_AUTH_FOR_UI");
                AuthGuideManager guider = AuthGuideManager.getSharedInstance();
                if (null != guider) {
                    int authCode = intent.getIntExtra("auth_code", 0);
                    boolean result = guider.requestAuthForUi(authCode);
                    Logger.tag(AuthConfig.TAG).debug("requestAuthForUI " + result);
                }
            }
        } else if ("action_debug_is_request_supported".equals(action)) {
            if (AuthConfig.debug) {
                AuthGuideManager guider = AuthGuideManager.getSharedInstance();
                if (null != guider) {
                    int authCode = intent.getIntExtra("auth_code", 0);
                    // The shared instance is fetched only as a null check; the support test itself
                    // is a static call. Its result is both logged and shown as a toast.
                    boolean result = AuthGuideManager.isRequestAuthSupported(authCode);
                    Logger.tag(AuthConfig.TAG).debug("isRequestAuthSupported " + result);
                    ToastUtil.show("是否应该弹框:" + result);
                }
            }
        } else if ("action_debug_is_activity_jump_supported".equals(action)) {
            if (AuthConfig.debug) {
                // This action only fetches the shared instance and discards it.
                AuthGuideManager.getSharedInstance();
            }
        } else {
            // Every action not matched above lands here, including a null action. These branches
            // read extra_timestamp and extra_auth_code, not the auth_code key used elsewhere. A
            // missing timestamp is only logged, and actions other than the three below stop after
            // these reads.
            long timestamp = intent.getLongExtra("extra_timestamp", 0);
            if (0 == timestamp) {
                Logger.tag(AuthConfig.TAG).debug("timestamp is 0");
            }
            int authCode = intent.getIntExtra("extra_auth_code", 0);
            if ("action_check_rom_adapted".equals(action)) {
                if (AuthConfig.debug) {
                    try {
                        // Each test action writes one record (action, timestamp, auth code,
                        // numeric result, message), and only after createFolder succeeds for
                        // testFolderPath. Here the result is 1 when isRomAdapted is true and 0
                        // otherwise. A null shared instance throws inside the try, so it is logged
                        // and nothing is written.
                        AuthGuideManager guideManager = AuthGuideManager.getSharedInstance();
                        boolean isAdapted = guideManager.isRomAdapted();
                        int ret = isAdapted ? 1 : 0;
                        String message = isAdapted ? "rom adapted" : "rom not adapted";
                        boolean dirCreated = TestReportWriter.createFolder(testFolderPath);
                        if (!dirCreated) {
                            Logger.tag(AuthConfig.TAG).debug("create authguide test folder error");
                        }
                        if (dirCreated) {
                            TestReportWriter.writeRecord(action, timestamp, authCode, ret, message);
                        }
                    } catch (Exception e) {
                        Logger.tag(AuthConfig.TAG).error(e);
                    }
                }
            } else if ("action_check_auth_status".equals(action)) {
                if (AuthConfig.debug) {
                    try {
                        AuthGuideManager guideManager = AuthGuideManager.getSharedInstance();
                        // The raw status is recorded as the result. Only -1, 0 and 6 get a
                        // message, and any other status is written with an empty one; for example,
                        // status 6 is written as 6 with "auth not adapted".
                        int status = guideManager.queryAuthStatusDirect(authCode);
                        String message = "";
                        switch (status) {
                            case -1:
                                message = "error -1";
                                break;
                            case 0:
                                message = "error 0";
                                break;
                            case 6:
                                message = "auth not adapted";
                                break;
                            default:
                                break;
                        }
                        boolean dirCreated = TestReportWriter.createFolder(testFolderPath);
                        if (!dirCreated) {
                            Logger.tag(AuthConfig.TAG).debug("create authguide test folder error");
                        }
                        if (dirCreated) {
                            TestReportWriter.writeRecord(action, timestamp, authCode, status, message);
                        }
                    } catch (Exception e) {
                        Logger.tag(AuthConfig.TAG).error(e);
                    }
                }
            } else if ("action_start_guide_auth".equals(action)) {
                if (AuthConfig.debug) {
                    try {
                        AuthGuideManager guideManager = AuthGuideManager.getSharedInstance();
                        // The boolean from startAuthGuide becomes 1 or 0 with a matching success
                        // or failure message. Any exception is logged and no record is written.
                        boolean result = guideManager.startAuthGuide(authCode);
                        int ret = result ? 1 : 0;
                        String message = result ? "guide success" : "guide fail";
                        boolean dirCreated = TestReportWriter.createFolder(testFolderPath);
                        if (!dirCreated) {
                            Logger.tag(AuthConfig.TAG).debug("create authguide test folder error");
                        }
                        if (dirCreated) {
                            TestReportWriter.writeRecord(action, timestamp, authCode, ret, message);
                        }
                    } catch (Exception e) {
                        Logger.tag(AuthConfig.TAG).error(e);
                    }
                }
            }
        }
    }
}
