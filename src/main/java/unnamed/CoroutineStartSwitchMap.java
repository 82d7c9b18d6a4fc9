/*
 * Maps each CoroutineStart constant's ordinal to a fixed case number from 1 to 4, for switch
 * statements. Two identical tables are filled in the static initializer.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public abstract class CoroutineStartSwitchMap {
    /**
     * Sized by values().length, so any constant not listed below maps to 0.
     */
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart = new int[CoroutineStart.values().length];
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart$;

    static {
        $SwitchMap$kotlinx$coroutines$CoroutineStart[CoroutineStart.DEFAULT.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[CoroutineStart.ATOMIC.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[CoroutineStart.LAZY.ordinal()] = 4;
        // The second table is final with no initializer, so it must be assigned in this static
        // block.
        $SwitchMap$kotlinx$coroutines$CoroutineStart$ = new int[CoroutineStart.values().length];
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[CoroutineStart.DEFAULT.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[CoroutineStart.ATOMIC.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[CoroutineStart.LAZY.ordinal()] = 4;
    }
}
