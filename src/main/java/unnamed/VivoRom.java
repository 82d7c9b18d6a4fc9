package unnamed;

/**
 * The permission checker of vivo phones; AuthGuideManager.getRomName names the ROM by it. This tree
 * holds no implementation, so AuthStatusProvider never creates one and these phones get the
 * common checker.
 */
public abstract class VivoRom extends PermissionStatusChecker {
}
