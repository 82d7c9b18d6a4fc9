package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * The app's confirm dialog: icon, title, message, an extra area, and cancel and confirm buttons
 * whose texts and clicks the caller sets. No button closes it by itself.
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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_handle);
        iconView = findViewById(R.id.iv_dialog_handle_icon);
        titleView = findViewById(R.id.tv_dialog_handle_title);
        messageView = findViewById(R.id.tv_dialog_handle_message);
        extraView = findViewById(R.id.fl_dialog_handle_extra);
        confirmButton = findViewById(R.id.btn_dialog_handle_confirm);
        cancelButton = findViewById(R.id.btn_dialog_handle_cancel);
    }

    public DialogHandle(Context context, int titleId, int messageId) {
        this(context, context.getString(titleId), context.getString(messageId));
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

    /** The confirm button takes the colour. */
    public void setThemeColor(int color) {
        confirmButton.setTextColor(color);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public View getExtraView() {
        return extraView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setConfirmText(int textId) {
        confirmButton.setText(textId);
    }

    public void setCancelText(int textId) {
        cancelButton.setText(textId);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setButtonText(int which, int textId) {
        (which == BUTTON_CONFIRM ? confirmButton : cancelButton).setText(textId);
    }

    public void setButtonClickListener(int which, View.OnClickListener listener) {
        (which == BUTTON_CONFIRM ? confirmButton : cancelButton).setOnClickListener(listener);
    }
}
