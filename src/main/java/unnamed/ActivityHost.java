package unnamed;

import com.valtaza.mobile.library.base.BaseActivity;

/**
 * What a main-screen guide dialog shows and does: the activity it opens on, its icon, message,
 * button text and colour, the feature's event id (60001 clean, 60002 speed ...), the stat ids and
 * the listeners of the action button and of a dismiss without action. build() makes the dialog;
 * the tools' click listeners read the activity and the ids from it.
 */
public final class ActivityHost {
    private final BaseActivity activity;
    private int icon;
    private CharSequence message;
    private String positiveText;
    private int eventId;
    private int primaryColor = GuideDialog.getPrimaryColor();
    private int positiveStatId;
    private int negativeStatId;
    private int dismissStatId;
    private SafeClickListener positiveListener;
    private SafeClickListener dismissListener;

    public ActivityHost(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public CharSequence getMessage() {
        return message;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getPositiveStatId() {
        return positiveStatId;
    }

    public void setPositiveStatId(int positiveStatId) {
        this.positiveStatId = positiveStatId;
    }

    public int getNegativeStatId() {
        return negativeStatId;
    }

    public void setNegativeStatId(int negativeStatId) {
        this.negativeStatId = negativeStatId;
    }

    public int getDismissStatId() {
        return dismissStatId;
    }

    public void setDismissStatId(int dismissStatId) {
        this.dismissStatId = dismissStatId;
    }

    public SafeClickListener getPositiveListener() {
        return positiveListener;
    }

    public void setPositiveListener(SafeClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public SafeClickListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(SafeClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public GuideDialog build() {
        return new GuideDialog(this);
    }
}
