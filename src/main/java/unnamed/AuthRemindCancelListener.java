package unnamed;

/**
 * Told when the user cancels a permission reminder.
 */
public interface AuthRemindCancelListener {
    void onCancel();
}
