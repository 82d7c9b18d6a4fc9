package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Auth code to AppOps op code of the ROMs that keep vendor ops; -1 marks a code without one. The
 * ROM checker that knows the codes fills it; empty otherwise, so getOpStatus answers 6.
 */
public final class PermissionStateTable {
    public static final Map<Integer, Integer> stateCodes = new HashMap<>();

    private PermissionStateTable() {
    }
}
