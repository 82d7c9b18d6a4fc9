/*
 * Reminder for the boot-completed permission, id 302. Its granted check asks the shared status
 * holder for status 11, and confirming records the get count and then starts the guide for the
 * same code 11.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

import unnamed.AuthGuideManager;
import unnamed.AuthStatusProvider;

public class BootCompletedReminder extends AbsReminder {

    public BootCompletedReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.BOOT_COMPLETED,activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.boot_complete_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.boot_complete_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_boot_completed;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_boot_completed;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.boot_complete_name);
    }

    @Override
    public boolean isHave() {
        // Only a status of exactly 1 counts as granted; any other value shows the permission as
        // missing.
        return AuthStatusProvider.getInstance().getStatusHolder().getStatus(11) == 1;
    }

    @Override
    public void getAuth() {
        super.getAuth();
        AuthGuideManager.sharedInstance.startAuthGuide(11);
    }

}
