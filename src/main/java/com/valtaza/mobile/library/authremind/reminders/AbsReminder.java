/*
 * Base for every permission reminder. A subclass supplies the dialog text and images, the
 * permission name, the granted check and the action that requests the permission. This class shows
 * the dialog, receives its button callbacks and keeps per-permission counters in one preference
 * store, keyed by the AuthCodes id plus a suffix so that permissions never collide. The usual flow
 * is showReminder, which records the show time and count. It is followed by onConfirm, which calls
 * getAuth and then raises the confirm count, or by onCancel, which raises the cancel count.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.authremind.AuthCodes;
import com.valtaza.mobile.library.authremind.AuthReminderDialog;

import unnamed.AuthRemindCallback;
import unnamed.AuthRemindCancelListener;
import unnamed.PrefsStore;

public abstract class AbsReminder implements AuthRemindCallback {
    public final FragmentActivity mActivity;
    public final AuthCodes mAuthCode;
    /**
     * Created on the first showReminder and reused by later calls.
     */
    public AuthReminderDialog authReminderDialog;
    public AuthRemindCancelListener onAuthRemindCancelListener;

    public AbsReminder(AuthCodes authCode, @NonNull FragmentActivity activity) {
        this.mActivity = activity;
        this.mAuthCode = authCode;
    }

    /**
     * 权限弹窗UI，子类复写
     */
    public abstract String getReminderTitle();

    public abstract String getReminderContent();

    public abstract int getReminderCoverRes();

    public abstract int getReminderListRes();

    /**
     * Defaults to stretching the cover; subclasses return false to get a centred, unscaled image
     * instead.
     */
    public boolean getReminderCoverFill() {
        return true;
    }

    /* 获取具体的权限名字 */
    public abstract String getAuthName();

    /**
     * 系统权限是否已经获得
     */
    public abstract boolean isHave();

    /**
     * 获取具体的权限，子类复写
     */
    public void getAuth() {
        // Subclasses call super first, so the get count rises before they launch their own
        // request. PowerProtectReminder treats a non-zero value of this count as granted.
        PrefsStore storage = PrefsStore.get("byteww_llqql_auth_reminder");
        int authGetTime = storage.getInt(mAuthCode.getAuthId() + "_auth_reminder_get_time", 0);
        storage.put(mAuthCode.getAuthId() + "_auth_reminder_get_time", ++authGetTime);
    }

    /**
     * 权限弹窗取消，子类可复写
     */
    @Override
    public void onCancel() {
        PrefsStore storage = PrefsStore.get("byteww_llqql_auth_reminder");
        // Read, increment, write: a stored 2 becomes 3, and a missing key starts from 0 and
        // becomes 1.
        int authCancelTime = storage.getInt(mAuthCode.getAuthId() + "_auth_reminder_cancel_time", 0);
        storage.put(mAuthCode.getAuthId() + "_auth_reminder_cancel_time", ++authCancelTime);
    }

    /**
     * 权限弹窗确认，子类可复写
     */
    @Override
    public void onConfirm() {
        // getAuth runs before the confirm count is written, so an exception thrown inside it
        // leaves the confirm count unchanged.
        getAuth();
        PrefsStore storage = PrefsStore.get("byteww_llqql_auth_reminder");
        int authConfirmTime = storage.getInt(mAuthCode.getAuthId() + "_auth_reminder_confirm_time", 0);
        storage.put(mAuthCode.getAuthId() + "_auth_reminder_confirm_time", ++authConfirmTime);
    }

    public String getCode() {
        return mAuthCode.getAuthId();
    }

    /**
     * 用弹窗进行提示，并记录展示时间与次数
     */
    public final void showReminder() {
        if (authReminderDialog == null) {
            // This local variable shadows the field until it is assigned below. Registering this
            // reminder as the callback routes the button taps to onConfirm or onCancel.
            AuthReminderDialog authReminderDialog = AuthReminderDialog.newInstance(getReminderCoverRes(), getReminderTitle(), getReminderContent(), getReminderCoverFill());
            authReminderDialog.setCallback(this);
            this.authReminderDialog = authReminderDialog;
        }
        // The tag AuthReminderDialog is the same for every reminder type.
        authReminderDialog.show(mActivity.getSupportFragmentManager(), "AuthReminderDialog");

        // 弹窗本地记录 --------->
        PrefsStore storage = PrefsStore.get("byteww_llqql_auth_reminder");
        // The time and the count are recorded on every call, right after show is requested.
        storage.put(mAuthCode.getAuthId() + "_auth_reminder_last_time", System.currentTimeMillis());
        int authShowTime = storage.getInt(mAuthCode.getAuthId() + "_auth_reminder_show_time", 0);
        storage.put(mAuthCode.getAuthId() + "_auth_reminder_show_time", ++authShowTime);
        // <---------------------
    }

    public final boolean isReminderShowing() {
        // True only while the fragment has created its Dialog and that Dialog is on screen. It is
        // false before the first show and after dismissal.
        return authReminderDialog != null && authReminderDialog.getDialog() != null && authReminderDialog.getDialog().isShowing();
    }

    /**
     * 设置权限提醒弹窗取消侦听器
     *
     * @param onAuthRemindCancelListener AuthRemindCancelListener
     */
    public void setOnAuthRemindCancelListener(AuthRemindCancelListener onAuthRemindCancelListener) {
        this.onAuthRemindCancelListener = onAuthRemindCancelListener;
    }
}
