package unnamed;

public interface PermissionReporter {
    void report(PermissionType type, String permission, String action);
}
