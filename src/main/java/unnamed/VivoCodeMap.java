package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Auth code to vivo permission-service op code; -1 marks a code without one. Filled by the vivo
 * checker, which this tree lacks, so it stays empty.
 */
public final class VivoCodeMap {
    public static final Map<Integer, Integer> opCodes = new HashMap<>();

    private VivoCodeMap() {
    }
}
