/*
 * On click, posts an empty string under the speed-guide-close key of LiveEventBus so that
 * observers see the guide closed, and then dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class DismissClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public DismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        LiveEventBus.get("key_main_style2_speed_guide_close").post("");
        this.popupWindow.dismiss();
    }
}
