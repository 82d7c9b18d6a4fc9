/*
 * Cancellation handler that removes its node from the lock-free list when invoked and ignores the
 * cause. The Object overload lets it serve as a one-argument function that returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;

/**
 * 取消时将节点从链表中移除
 */
public final class RemoveOnCancelHandler extends BaseDelegate {
    public final LockFreeLinkedListNode job;

    public RemoveOnCancelHandler(LockFreeLinkedListNode job) {
        this.job = job;
    }

    @Override
    public void invoke(Throwable throwable) {
        job.remove();
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "RemoveOnCancel[" + job + "]";
    }
}
