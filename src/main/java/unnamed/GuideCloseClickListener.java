/*
 * On click, posts an empty string on the key_main_clean_guide_dialog_close event channel so
 * observers learn of the close, then dismisses the DeepCleanGuideDialog.
 */
package unnamed;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

public final class GuideCloseClickListener implements View.OnClickListener {

    public final DeepCleanGuideDialog dialog;

    public GuideCloseClickListener(DeepCleanGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        LiveEventBus.get("key_main_clean_guide_dialog_close").post("");
        dialog.dismiss();

    }
}
