/*
 * Reminder for the system-window permission, id 204. The granted check requires status 66 to equal
 * 1 in the shared status holder, and confirming records the get count and starts guide 66.
 * GroupReminder reads the same status 66 as one of its four checks.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

import unnamed.AuthGuideManager;
import unnamed.AuthStatusProvider;

public class SystemWindowReminder extends AbsReminder {

    public SystemWindowReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.SYSTEM_WINDOW,activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.system_window_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.system_window_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_system_window;
    }

    @Override
    public int getReminderListRes() {
        return  R.drawable.ic_auth_list_reminder_system_window;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.system_window_name);
    }

    @Override
    public boolean isHave() {
        // Exactly 1 means granted; any other stored value is treated as missing.
        return  AuthStatusProvider.getInstance().getStatusHolder().getStatus(66) == 1;
    }

    @Override
    public void getAuth() {
        super.getAuth();
        AuthGuideManager.sharedInstance.startAuthGuide(66); // 开启悬浮窗
    }
}
