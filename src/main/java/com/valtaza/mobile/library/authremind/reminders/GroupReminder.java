/*
 * Reminder that bundles several permissions into one prompt, id 201. It counts how many of four
 * statuses are not yet 1, and on confirm it opens a separate activity that is looked up by name at
 * runtime.
 */
package com.valtaza.mobile.library.authremind.reminders;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

import unnamed.AuthStatusProvider;
import unnamed.PermissionStatusHelper;

public class GroupReminder extends AbsReminder {

    public GroupReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.GROUP,activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.group_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.group_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_group;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_boot_completed;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.group_name);
    }

    @Override
    public boolean isHave() {
        // 统计未开启的权限数
        int count = 0;
        // 开机自启动
        if (AuthStatusProvider.getInstance().getStatusHolder().getStatus(11) != 1) {
            count++;
        }
        //  通知栏
        if (PermissionStatusHelper.getNotificationStatus() != 1) {
            count++;
        }
        //  电源保护
        if (AuthStatusProvider.getInstance().getStatusHolder().getStatus(12) != 1) {
            count++;
        }
        //悬浮窗
        if (AuthStatusProvider.getInstance().getStatusHolder().getStatus(66) != 1) {
            count++;
        }
        // The group counts as held while at most one of the four is missing. For example, statuses
        // 1, 1, 0 and 0 give a count of 2, which returns false.
        return count <= 1;
    }

    @Override
    public void getAuth() {
        super.getAuth();
        try {
            // Loading the class by name keeps this library free of a compile-time reference to the
            // activity. If the class is absent, the error is only printed and nothing opens,
            // although the get count has already been raised.
            mActivity.startActivity(new Intent(mActivity, Class.forName("com.valtaza.mobile.main.authgroup.AuthGroupActivity")));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

}
