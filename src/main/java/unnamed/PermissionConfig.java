package unnamed;

/**
 * Whether the guide's own permission page may still show: switched off once a system settings
 * page is opened for the user.
 */
public final class PermissionConfig {
    public static final PermissionConfig config = new PermissionConfig();

    public volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
