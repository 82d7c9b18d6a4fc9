package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sofo.ttclean.R;
import com.valtaza.mobile.library.base.BaseActivity;

/**
 * A main-screen guide dialog built from an ActivityHost: icon, message and one action button in
 * the host's colour, and a close button. The action runs the host's action listener; a dismiss
 * without it runs the host's dismiss listener (MainGuideDismissListener).
 */
public final class GuideDialog extends Dialog {
    private final ActivityHost guideData;
    private boolean hasShownOnce;
    private boolean hasClickedAction;

    public GuideDialog(ActivityHost guideData) {
        super(guideData.getActivity());
        this.guideData = guideData;
    }

    public static int getPrimaryColor() {
        return 0xFF1E6FFF;
    }

    public static int getSecondaryColor() {
        return 0xFFFE6358;
    }

    public static void setHasShownOnce(GuideDialog dialog, boolean shown) {
        dialog.hasShownOnce = shown;
    }

    public static boolean getHasShownOnce(GuideDialog dialog) {
        return dialog.hasShownOnce;
    }

    public static boolean getHasClickedAction(GuideDialog dialog) {
        return dialog.hasClickedAction;
    }

    public ActivityHost getGuideData() {
        return guideData;
    }

    public BaseActivity getActivity() {
        return guideData.getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_main_guide);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        ((ImageView) findViewById(R.id.iv_main_guide_icon)).setImageResource(guideData.getIcon());
        ((TextView) findViewById(R.id.tv_main_guide_message)).setText(guideData.getMessage());
        TextView action = findViewById(R.id.tv_main_guide_action);
        action.setText(guideData.getPositiveText());
        action.setBackgroundColor(guideData.getPrimaryColor());
        action.setOnClickListener(new DialogClickHandler(this));
        findViewById(R.id.iv_main_guide_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new MainGuideDismissListener(this));
    }
}
