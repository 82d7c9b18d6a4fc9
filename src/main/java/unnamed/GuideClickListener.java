package unnamed;

import android.view.View;

/**
 * A tap on the guide dialog's clean button starts its progress (and the ad request).
 */
public final class GuideClickListener implements View.OnClickListener {

    public final DeepCleanGuideDialog dialog;

    public GuideClickListener(DeepCleanGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DeepCleanGuideDialog.startProgress(dialog);
    }
}
