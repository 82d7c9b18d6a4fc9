/*
 * Reminder for the package-usage permission, id 206. It counts as granted when status 24 equals 1
 * in the shared holder, and confirming records the get count and then starts guide 24. An optional
 * click listener is told about confirm or cancel only after the base counters are written.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

import unnamed.AuthGuideManager;
import unnamed.AuthStatusProvider;

/***
 * 使用情况访问权限
 *
 */
public class PackageUsageReminder extends AbsReminder {
    /**
     * Null when built with the one-argument constructor; each callback then stops after the base
     * class work.
     */
    public OnPackageUsageReminderClickListener clickListener;

    public PackageUsageReminder(@NonNull FragmentActivity activity) {
        this(activity,null);
    }

    public PackageUsageReminder(@NonNull FragmentActivity activity,
                                @Nullable OnPackageUsageReminderClickListener clickListener) {
        super(AuthCodes.PACKAGE_USAGE,activity);
        this.clickListener = clickListener;
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.package_usage_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.package_usage_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return  R.drawable.ic_auth_reminder_notification_manager;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_auxiliary_fun;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.package_usage_name);
    }

    @Override
    public boolean isHave() {
        // Any status other than 1, including an unknown one, reads as not granted.
        return  AuthStatusProvider.getInstance().getStatusHolder().getStatus(24) == 1;
    }

    @Override
    public void getAuth() {
        super.getAuth();

        AuthGuideManager.sharedInstance.startAuthGuide(24); // 使用情况访问权限

    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }

    @Override
    public void onConfirm() {
        // By the time the listener hears about the confirm, super.onConfirm has already started
        // the guide and raised both counters.
        super.onConfirm();
        if (clickListener != null) {
            clickListener.onConfirm();
        }
    }

    public interface OnPackageUsageReminderClickListener {
        void onConfirm();
        void onCancel();
    }
}
