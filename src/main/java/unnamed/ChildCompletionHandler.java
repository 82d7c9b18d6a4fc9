/*
 * Completion node attached to a child job. When the child completes, onComplete passes the parent,
 * node, child handle and stored payload to ValueProvider2.continueCompleting. invoke adapts the
 * generic function-call form to onComplete and returns Unit.
 */
package unnamed;

public final class ChildCompletionHandler extends ListItem2<CoroutineJob> {
    public final ValueProvider2 parent;
    public final ChildNode node;
    public final ChildHandle job;
    public final Object payload;

    public ChildCompletionHandler(ValueProvider2 ValueProvider2, ChildNode node, ChildHandle ChildHandle, Object obj) {
        super(ChildHandle.parent);
        this.parent = ValueProvider2;
        this.node = node;
        this.job = ChildHandle;
        this.payload = obj;
    }

    @Override
    public void onComplete(Throwable th) {
        ValueProvider2.continueCompleting(this.parent, this.node, this.job, this.payload);
    }

    @Override
    public Object invoke(Object obj) {
        onComplete((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "ChildCompletion[" + this.job + ", " + this.payload + ']';
    }
}
