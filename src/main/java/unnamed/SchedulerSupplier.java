/*
 * Supplies RxJava's computation Scheduler on each get call, returning the library's shared
 * instance rather than a new one.
 */
package unnamed;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.core.Scheduler;

public final class SchedulerSupplier implements Supplier<Scheduler> {
    @Override
    public Scheduler get() {
        return Schedulers.computation();
    }
}
