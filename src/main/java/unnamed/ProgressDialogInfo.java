package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog with a title and a message, counting the files done out of the files to do.
 */
public class ProgressDialogInfo extends ProgressDialog {

    public ProgressDialogInfo(Context context, int titleRes, int messageRes) {
        super(context);
        setTitle(titleRes);
        setMessage(context.getString(messageRes));
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCancelable(false);
    }
}
