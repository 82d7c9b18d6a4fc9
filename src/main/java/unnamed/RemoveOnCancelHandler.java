package unnamed;

/**
 * 取消时将节点从链表中移除
 */
public final class RemoveOnCancelHandler extends BaseDelegate {
    public final LinkedNode2 job;

    public RemoveOnCancelHandler(LinkedNode2 job) {
        this.job = job;
    }

    @Override
    public void cancelContinuation(Throwable throwable) {
        job.remove();
    }

    /**
     * The argument must be a Throwable or null. Removes job from its list and returns
     * UnitResult.VALUE.
     */
    @Override
    public Object invoke(Object o) {
        cancelContinuation((Throwable) o);
        return UnitResult.VALUE;
    }

    @Override
    public String toString() {
        return "RemoveOnCancel[" + job + "]";
    }
}
