/*
 * Node tying a child job to its parent: childCancelled passes the child's cancellation up to the
 * parent job, and invoke tells the child its parent was cancelled.
 */
package unnamed;

public final class ChildHandleEntry extends JobCancellingNode<JobSupport> implements ChildHandle {

    public final ChildJob childJob;

    public ChildHandleEntry(JobSupport job, ChildJob childJob) {
        super(job);
        this.childJob = childJob;
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return job.childCancelled(cause);
    }

    @Override
    public void invoke(Throwable cause) {
        childJob.parentCancelled((ParentJob) job);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "ChildHandle[" + childJob + ']';
    }
}
