package com.valtaza.mobile.library.authremind.reminders;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.authremind.AuthCodes;

/**
 * Reminder for the storage permission that the junk scan needs. Confirming asks the system for
 * it; cancelling tells the cancel listener, since the page cannot go on without it.
 */
public class WriteStorageReminder extends AbsReminder {

    public WriteStorageReminder(@NonNull FragmentActivity activity) {
        super(AuthCodes.WRITE_STORAGE, activity);
    }

    @Override
    public String getReminderTitle() {
        return mActivity.getString(R.string.write_storage_reminder_title);
    }

    @Override
    public String getReminderContent() {
        return mActivity.getString(R.string.write_storage_reminder_content);
    }

    @Override
    public int getReminderCoverRes() {
        return R.drawable.ic_auth_reminder_write_storage;
    }

    @Override
    public int getReminderListRes() {
        return R.drawable.ic_auth_list_reminder_write_storage;
    }

    @Override
    public String getAuthName() {
        return mActivity.getString(R.string.write_storage_name);
    }

    @Override
    public boolean isHave() {
        return ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void getAuth() {
        super.getAuth();
        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (onAuthRemindCancelListener != null) {
            onAuthRemindCancelListener.onCancel();
        }
    }
}
