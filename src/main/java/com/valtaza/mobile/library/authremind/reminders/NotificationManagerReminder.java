/*
 * Reminder for notification-manager access, id 207. The granted check reads status 27 from the
 * shared status holder, and confirming starts the guide for code 27. An optional listener, given
 * at construction, hears confirm and cancel only after the base class has updated its counters. On
 * confirm, the listener therefore runs after the guide has been started.
 */
package com.valtaza.mobile.library.authremind.reminders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

import unnamed.AuthGuideManager;
import unnamed.AuthStatusProvider;

public class NotificationManagerReminder extends AbsReminder {
    public OnNotificationManagerReminderClickListener clickListener;

    public NotificationManagerReminder(@NonNull FragmentActivity activity) {
        // Delegates with no listener, so button taps only update the counters and, on confirm,
        // start the guide.
        this(activity,null);
    }
    public NotificationManagerReminder(@NonNull FragmentActivity activity,
                                       @Nullable OnNotificationManagerReminderClickListener clickListener) {
        super(AuthCodes.NOTIFICATION_MANAGER,activity);
        this.clickListener = clickListener;
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.notification_manager_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.notification_manager_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_notification_manager;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_notification_manager;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.notification_manager_name);
    }

    @Override
    public boolean isHave() {
        return AuthStatusProvider.getInstance().getStatusHolder().getStatus(27) == 1;
    }

    @Override
    public void getAuth() {
        super.getAuth();
        AuthGuideManager.sharedInstance.startAuthGuide(27); // 通知栏管理
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Null when the reminder was built with the one-argument constructor.
        if (clickListener != null) {
            clickListener.onCancel();
        }
    }

    @Override
    public void onConfirm() {
        super.onConfirm();
        if (clickListener != null) {
            clickListener.onConfirm();
        }
    }

    /**
     * Hook for the host, kept separate from AuthRemindCallback, which the base class itself
     * implements.
     */
    public interface OnNotificationManagerReminderClickListener {
        void onConfirm();
        void onCancel();
    }
}
