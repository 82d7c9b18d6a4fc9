/*
 * Reminder for the call permission, id 303. It supplies the dialog text and images from resources
 * and always reports the permission as not held. On confirm it only raises the shared get count,
 * because its getAuth adds nothing after the base call.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

public class CallReminder extends AbsReminder {

    public CallReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.CALL,activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.call_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.call_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_call;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_call;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.call_name);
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
