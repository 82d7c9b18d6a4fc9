package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * Modal waiting dialog: a spinning icon and, once showText() is called, a message under it.
 */
public class LoadingDialog extends Dialog {
    public final View iconView;
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
        iconView = findViewById(R.id.pb_loading_icon);
        messageView = findViewById(R.id.tv_loading_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void showText() {
        messageView.setVisibility(View.VISIBLE);
    }

    public void hideIcon() {
        iconView.setVisibility(View.GONE);
    }
}
