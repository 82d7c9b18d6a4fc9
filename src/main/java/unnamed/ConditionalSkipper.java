/*
 * Conditional step for a lock-free list insert. prepare lets the add go ahead only while the job's
 * current state object is still the expected one; otherwise it reports the condition as false and
 * the insert is abandoned.
 */
package unnamed;

import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.LockFreeLinkedListKt;

public final class ConditionalSkipper extends LockFreeLinkedListNode.CondAddOp {

    public final JobSupport valueProvider;
    public final Object expectedValue;

    public ConditionalSkipper(
            LockFreeLinkedListNode predecessor,
            LockFreeLinkedListNode successor,
            JobSupport valueProvider,
            Object expectedValue) {
        super(successor);
        this.valueProvider = valueProvider;
        this.expectedValue = expectedValue;
    }

    @Override
    public Object prepare(LockFreeLinkedListNode successor) {
        // Compared by reference, so an equal but different state object still fails the check.
        Object contextValue = valueProvider.getState$kotlinx_coroutines_core();
        boolean compatible = contextValue == expectedValue;

        if (compatible) {
            return null;
        }
        return LockFreeLinkedListKt.getCONDITION_FALSE();
    }
}
