/*
 * Sets up RxJava's default schedulers once in a static initializer, building the computation
 * scheduler from SchedulerSupplier. The getters hand out the computation and IO schedulers through
 * the RxJavaPlugins hooks, so any installed override applies.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;
import io.reactivex.rxjava3.internal.schedulers.IoScheduler;
import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

public abstract class SchedulerProvider {
    public static final Scheduler backgroundScheduler;
    public static final Scheduler cachedScheduler;

    static {
        RxJavaPlugins.initSingleScheduler(SingleScheduler::new);

        backgroundScheduler = RxJavaPlugins.initComputationScheduler(new SchedulerSupplier());

        cachedScheduler = RxJavaPlugins.initIoScheduler(IoScheduler::new);
        TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(NewThreadScheduler::new);
    }

    public static Scheduler getBackgroundScheduler() {
        // Goes through onComputationScheduler on every call, so a handler set after class loading
        // still takes effect.
        return RxJavaPlugins.onComputationScheduler(backgroundScheduler);
    }

    public static Scheduler getCachedScheduler() {
        return RxJavaPlugins.onIoScheduler(cachedScheduler);
    }
}
