/*
 * Runs when the guide dialog is dismissed and always posts false on the
 * "key_has_show_main_guide_popup" bus event. If the dialog has neither been shown once nor had its
 * action clicked, it also clears a UUID group setting, logs a dismiss page event, and calls the
 * guide data's dismiss listener.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.Window;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class MainGuideDismissListener implements DialogInterface.OnDismissListener {
    public final GuideDialog activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        LiveEventBus.get("key_has_show_main_guide_popup", boolean.class).post(false);
        if (!GuideDialog.getHasShownOnce(this.activity) && !GuideDialog.getHasClickedAction(this.activity)) {
            SettingsManager.getInstance().clearUuidGroupA();
            // 301 when ActivityLauncher.isDelayed reports true for the guide's event id, otherwise
            // 302.
            int pageCode = ActivityLauncher.isDelayed(this.activity.getGuideData().getEventId()) ? 301 : 302;
            AdManager2.getInstance().logPageEvent(this.activity.getActivity(), this.activity.getGuideData().getDismissStatId(), pageCode);
            SafeClickListener clickListener = this.activity.getGuideData().getDismissListener();
            if (clickListener != null) {
                Window dialogWindow = this.activity.getWindow();
                // A dialog without a window passes null to the listener in place of the decor
                // view.
                clickListener.onClick(dialogWindow != null ? dialogWindow.getDecorView() : null);
            }
        }
    }

    public MainGuideDismissListener(GuideDialog dialog) {
        this.activity = dialog;
    }
}
