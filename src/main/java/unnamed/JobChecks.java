package unnamed;

public abstract class JobChecks {
    public static final void ensureActive(CoroutineJob currentJob) {
        if (!currentJob.isActive()) {
            throw currentJob.getCancellationException();
        }
    }

    public static final void ensureActiveInContext(CoroutineContext contextElement) {
        CoroutineJob job = contextElement.get(CoroutineJob.KEY);
        if (job != null) {
            JobGuard.ensureActive(job);
        }
    }
}
