package unnamed;

public enum PermissionType {
    LOCATION
}
