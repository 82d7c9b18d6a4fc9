/*
 * Reminder for exempting the app from battery optimization, id 205. The granted check asks
 * PowerManager whether this package is exempt, and confirming sends the system request screen for
 * this package. The cover is drawn unscaled and centred rather than stretched.
 */
package com.valtaza.mobile.library.authremind.reminders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

public class IgnoringBatteryOptimizationsReminder extends AbsReminder {
    /**
     * Fetched once in the constructor from the activity and used only by isHave.
     */
    public PowerManager powerManager;//电池优化管理器

    public IgnoringBatteryOptimizationsReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.BATTERY_OPTIMIZATIONS, activity);
        this.powerManager= (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.ignoring_battery_optimization_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.ignoring_battery_optimization_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_ignoring_battery_optimization;
    }

    @Override
    public boolean getReminderCoverFill() {
        return false;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_battery;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.ignoring_battery_optimization_name);
    }

    @Override
    public boolean isHave() {
        // 检测是否已忽略电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return powerManager.isIgnoringBatteryOptimizations(mActivity.getPackageName());
        } else {
            return true;
        }
    }

    @Override
    public void getAuth() {
        super.getAuth();

        // Silences the BatteryLife lint check that this intent action triggers.
        @SuppressLint("BatteryLife") Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        // The launch is skipped when no activity handles the intent, so startActivity cannot throw
        // ActivityNotFoundException; the get count is still raised either way.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivity(intent);
        }

    }

}
