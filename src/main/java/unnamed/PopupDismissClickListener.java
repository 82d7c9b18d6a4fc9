/*
 * Dismisses the popup window held by the controller's BatteryChargeActivity when clicked, and does
 * nothing if that activity has no popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.valtaza.mobile.outside.BatteryChargeActivity;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final BatteryChargeActivity.PopupController owner;

    public PopupDismissClickListener(BatteryChargeActivity.PopupController controller) {
        this.owner = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow popupWindow = this.owner.activity.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
