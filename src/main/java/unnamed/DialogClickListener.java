/*
 * Turns any dialog button click, whatever button was pressed, into a call to the Handler.Callback
 * with a pooled Message whose what is 1. A null callback makes clicks do nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class DialogClickListener implements DialogInterface.OnClickListener{
    public final Handler.Callback callback;

    public DialogClickListener(DialogHost outerClass, Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(callback != null) {
            Message msg = Message.obtain(null, 1);
            callback.handleMessage(msg);
        }
    }
}
