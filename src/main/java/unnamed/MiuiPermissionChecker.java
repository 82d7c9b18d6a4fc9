package unnamed;

/**
 * The permission checker of MIUI phones; AuthGuideManager.getRomName names the ROM by it. This tree
 * holds no implementation, so AuthStatusProvider never creates one and these phones get the
 * common checker.
 */
public abstract class MiuiPermissionChecker extends PermissionStatusChecker {

    /**
     * The MIUI rule type; -1, since no MIUI checker runs in this tree.
     */
    public static int getMiuiCode() {
        return -1;
    }
}
