package unnamed;

import android.app.Activity;

/**
 * Closes the page whose permission reminder was cancelled: without the permission it has nothing
 * to show.
 */
public class ReminderCancelListener implements AuthRemindCancelListener {
    public final Activity activity;

    public ReminderCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
