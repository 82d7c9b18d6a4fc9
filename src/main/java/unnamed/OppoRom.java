package unnamed;

/**
 * The permission checker of OPPO phones; AuthGuideManager.getRomName names the ROM by it. This tree
 * holds no implementation, so AuthStatusProvider never creates one and these phones get the
 * common checker.
 */
public abstract class OppoRom extends PermissionStatusChecker {

    /**
     * The ColorOS rule type that RomPermissionGuide detected (-1 until then).
     */
    public static int getRomCode() {
        return RomPermissionGuide.oppoRomCode;
    }
}
