package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.LockFreeLinkedListKt;

public final class t22 extends LockFreeLinkedListNode.CondAddOp {

    public final Function0<Boolean> guard;

    /**
     * Only next is passed to the superclass; the guard is kept and consulted on every call to
     * prepare.
     */
    public t22(LockFreeLinkedListNode node, LockFreeLinkedListNode next, Function0<Boolean> guard) {
        super(next);
        this.guard = guard;
    }

    @Override
    public Object prepare(LockFreeLinkedListNode next) {
        return this.guard.invoke() ? null : LockFreeLinkedListKt.getCONDITION_FALSE();
    }
}
