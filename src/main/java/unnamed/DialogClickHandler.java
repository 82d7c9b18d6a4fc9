/*
 * Click listener for a guide dialog's positive button: it dismisses the dialog, marks it as shown
 * once, then forwards the click to the guide data's positive listener if one is set.
 */
package unnamed;

import android.view.View;

public final class DialogClickHandler implements View.OnClickListener {
    public final GuideDialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
        GuideDialog.setHasShownOnce(this.dialog, true);
        SafeClickListener clickListener = this.dialog.getGuideData().getPositiveListener();
        if (clickListener != null) {
            clickListener.onClick(it);
        }

    }

    public DialogClickHandler(GuideDialog dialog) {
        this.dialog = dialog;
    }
}
