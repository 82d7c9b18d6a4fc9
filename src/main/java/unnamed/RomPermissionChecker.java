package unnamed;

/**
 * The permission checker of Qiku phones; AuthGuideManager.getRomName names the ROM by it. This tree
 * holds no implementation, so AuthStatusProvider never creates one and these phones get the
 * common checker.
 */
public abstract class RomPermissionChecker extends PermissionStatusChecker {
}
