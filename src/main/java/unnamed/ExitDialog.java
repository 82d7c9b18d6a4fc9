/*
 * Exit dialog built at construction from a fixed layout: the close icon dismisses it, and the
 * clean button posts 1001 on the KEY_MAIN_EXIT_DIALOG_CLEAN channel before dismissing.
 * setDescription fills in the text and then shows the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import android.app.Dialog;

/**
 * 退出应用弹窗
 */
public class ExitDialog extends Dialog {

    public int adWidth;
    public int adHeight;

    public ExitDialog(Context context, int adWidth, int adHeight) {
        super(context, R.style.common_dialog);
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        // The width and height are assigned before initViews so the click tracker receives the
        // caller's values, not zeros.
        initViews();
    }

    public TextView descView;

    public final void initViews() {
        setContentView(R.layout.dialog_main_back_clean);
        descView = (TextView) findViewById(R.id.tv_main_exit_dialog_desc);
        findViewById(R.id.iv_main_exit_dialog_close).setOnClickListener(v -> dismiss());
        AdManager2.getInstance().trackClick(findViewById(R.id.btn_main_exit_dialog_clean), adWidth, adHeight, 1113, -1, null);
        findViewById(R.id.btn_main_exit_dialog_clean).setOnClickListener(view -> {
            LiveEventBus.get("KEY_MAIN_EXIT_DIALOG_CLEAN").post(1001);
            dismiss();
        });
    }

    public void setDescription(String desc) {
        String formatDesc = getContext().getString(R.string.dialog_main_exit_desc, desc);
        SpannableString spannableString = new SpannableString(formatDesc);
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // Bold and red cover the first desc.length() characters, which line up with desc only if
        // the string template starts with it; for example, desc 1.2GB styles five characters.
        spannableString.setSpan(styleSpan, 0, desc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffda2d2d);
        spannableString.setSpan(colorSpan, 0, desc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        descView.setText(spannableString);
        show();
    }
}
