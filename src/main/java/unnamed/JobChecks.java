/*
 * Throws the job's cancellation exception when a job is no longer active. The context variant
 * checks only if the context holds a Job, and does nothing otherwise.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public abstract class JobChecks {
    public static final void ensureActive(Job currentJob) {
        if (!currentJob.isActive()) {
            throw currentJob.getCancellationException();
        }
    }

    public static final void ensureActiveInContext(CoroutineContext contextElement) {
        Job job = contextElement.get(Job.Key);
        if (job != null) {
            JobChecks.ensureActive(job);
        }
    }
}
