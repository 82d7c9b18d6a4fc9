package unnamed;

/**
 * Which ROM ClearConfig's tables are for, and its rule type. No checker for that ROM runs in this
 * tree, so it never matches.
 */
public final class iColorManager {

    private iColorManager() {
    }

    public static boolean isMatchedRom() {
        return false;
    }

    public static int getRomType() {
        return -1;
    }
}
