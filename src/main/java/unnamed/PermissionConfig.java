package unnamed;

/**
 * Whether the app's permission guide is on. Pages that send the user to a system settings screen
 * switch it off first.
 */
public final class PermissionConfig {
    public static final PermissionConfig config = new PermissionConfig();

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
