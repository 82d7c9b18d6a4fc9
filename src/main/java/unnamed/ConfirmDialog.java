package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * Asks whether to leave a page that is still working: the message, "cancel", which only closes the
 * dialog, and "confirm", which closes it and runs the confirm listener.
 */
public class ConfirmDialog extends Dialog {

    public View.OnClickListener confirmListener;

    public ConfirmDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.tv_confirm_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        });
    }

    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void showMessage(String message) {
        ((TextView) findViewById(R.id.tv_confirm_dialog_message)).setText(message);
        show();
    }
}
