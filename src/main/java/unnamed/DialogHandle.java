package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * Confirm dialog: icon, title, message, an extra area and cancel/confirm buttons. Neither button
 * closes the dialog by itself.
 */
public class DialogHandle extends Dialog {
    public static final int BUTTON_CONFIRM = 0;
    public static final int BUTTON_CANCEL = 1;

    public final ImageView iconView;
    public final TextView titleView;
    public final TextView messageView;
    public final View extraView;
    public final Button confirmButton;
    public final Button cancelButton;

    public DialogHandle(Context context) {
        super(context);
        setContentView(R.layout.dialog_handle);
        iconView = findViewById(R.id.iv_dialog_handle_icon);
        titleView = findViewById(R.id.tv_dialog_handle_title);
        messageView = findViewById(R.id.tv_dialog_handle_message);
        extraView = findViewById(R.id.fl_dialog_handle_extra);
        confirmButton = findViewById(R.id.btn_dialog_handle_confirm);
        cancelButton = findViewById(R.id.btn_dialog_handle_cancel);
    }

    public DialogHandle(Context context, int titleRes, int messageRes) {
        this(context, context.getString(titleRes), context.getString(messageRes));
    }

    public DialogHandle(Context context, String title, String message) {
        this(context);
        setTitle(title);
        setMessage(message);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public Button getButton(int which) {
        return which == BUTTON_CONFIRM ? confirmButton : cancelButton;
    }

    public void setButtonText(int which, int textRes) {
        getButton(which).setText(textRes);
    }

    public void setButtonClickListener(int which, View.OnClickListener listener) {
        getButton(which).setOnClickListener(listener);
    }

    /** The colour of the confirm button. */
    public void setThemeColor(int color) {
        confirmButton.setBackgroundColor(color);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public View getExtraView() {
        return extraView;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
