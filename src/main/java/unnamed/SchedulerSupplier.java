package unnamed;

public final class SchedulerSupplier implements Supplier<Scheduler> {
    @Override
    public Scheduler get() {
        // Always the same shared default scheduler, never a new one.
        return ComputationHolder.DEFAULT;
    }
}
