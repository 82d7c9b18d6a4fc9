/*
 * When a dialog is cancelled, dismisses it and then reports the cancellation to its DialogHost,
 * passing the host's current result.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
   public final DialogHost owner;

   public CancelDialogListener(DialogHost owner) {
      this.owner = owner;
   }

   @Override
   public void onCancel(DialogInterface dialog) {
      dialog.dismiss();
      DialogHost owner = this.owner;
      DialogHost.cancel(owner, DialogHost.getResult(owner));
   }
}
