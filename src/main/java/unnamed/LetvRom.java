package unnamed;

/**
 * The permission checker of Letv phones; AuthGuideManager.getRomName names the ROM by it. This tree
 * holds no implementation, so AuthStatusProvider never creates one and these phones get the
 * common checker.
 */
public abstract class LetvRom extends PermissionStatusChecker {
}
