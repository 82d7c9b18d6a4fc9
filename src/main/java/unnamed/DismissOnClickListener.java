/*
 * Click listener that dismisses the DialogHandle passed to its constructor each time the view it
 * is attached to is clicked.
 */
package unnamed;

import android.view.View;

public class DismissOnClickListener implements View.OnClickListener {
    public final DialogHandle dialog;

    public DismissOnClickListener(DialogHandle dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

    }
}
