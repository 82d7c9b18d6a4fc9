package unnamed;

/**
 * The clear listener a ProcessClearController2 hands to its ProcessCleanManager.
 */
public abstract class ClearResultCallback extends ScanCallback {
}
