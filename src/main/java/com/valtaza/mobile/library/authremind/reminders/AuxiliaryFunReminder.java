/*
 * Reminder for the auxiliary-function permission, id 301. It fills the dialog from string and
 * drawable resources and reports the permission as not held in every case. On confirm it only
 * records the get count through the base class and opens no settings screen.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

public class AuxiliaryFunReminder extends AbsReminder {

    public AuxiliaryFunReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.AUXILIARY_FUN, activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.auxiliary_fun_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.auxiliary_fun_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_auxiliary_fun;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_auxiliary_fun;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.auxiliary_fun_name);
    }

    @Override
    public boolean isHave() {
        return false;
    }

    @Override
    public void getAuth() {
        super.getAuth();


    }
}
