/*
 * Reminder for notification permission, id 202. The granted check requires the helper's
 * notification status to be exactly 1. Confirming records the get count and starts the guide for
 * code 28, a different number from the one the check uses.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

import unnamed.AuthGuideManager;
import unnamed.PermissionStatusHelper;

public class NotifyReminder extends AbsReminder {

    public NotifyReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.NOTIFY,activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.notify_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.notify_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_boot_completed;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_write_storage;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.notify_name);
    }

    @Override
    public boolean isHave() {
        return PermissionStatusHelper.getNotificationStatus() == 1;
    }

    @Override
    public void getAuth() {
        super.getAuth();
        // 通知栏权限
        AuthGuideManager.sharedInstance.startAuthGuide(28);
    }

}
