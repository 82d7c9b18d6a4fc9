/*
 * Reminder for power protection, id 203, whose status is never read from the system. Having opened
 * the guide at least once counts as granted, checked through the same get counter that the base
 * getAuth raises. Confirming raises that counter and then starts guide 12.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

import unnamed.AuthGuideManager;
import unnamed.PrefsStore;

public class PowerProtectReminder extends AbsReminder {

    public PowerProtectReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.POWER_PROTECT,activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.power_protect_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.power_protect_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_power_protect;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_power_protect;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.power_protect_name);
    }


    @Override
    public boolean isHave() {
        // 引导过一次即视为已获得
        PrefsStore storage = PrefsStore.get("byteww_llqql_auth_reminder");
        int authGetTime = storage.getInt(mAuthCode.getAuthId() + "_auth_reminder_get_time", 0);
        // The first confirm raises the counter from 0 to 1. From then on every check returns true,
        // whatever the user did on the settings screen.
        return authGetTime != 0;
    }

    @Override
    public void getAuth() {
        super.getAuth();
        AuthGuideManager.sharedInstance.startAuthGuide(12); // 电源保护



    }
}
