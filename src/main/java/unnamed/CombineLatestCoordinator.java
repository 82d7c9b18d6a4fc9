/*
 * Runs combine-latest over several sources. Each inner observer reports values, errors and
 * completion by its index; the latest value of each source is kept in latestValues. Once every
 * slot holds a value, each new value queues a copy of the array. drain, guarded by this
 * AtomicInteger's work-in-progress count, runs on one thread at a time: it applies combiner to
 * queued arrays, emits the results, and ends with an error or completion. latestValues,
 * nonNullCount and doneCount change only under the object's monitor, and setting latestValues to
 * null makes later inner signals return early.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.operators.SpscLinkedArrayQueue;
import io.reactivex.rxjava3.internal.util.AtomicThrowable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class CombineLatestCoordinator<T, R> extends AtomicInteger implements Disposable {

    public final Observer<? super R> downstream;
    public final Function<? super Object[], ? extends R> combiner;
    public final CombineLatestInnerObserver<T, R>[] subscribers;
    public Object[] latestValues;
    public final SpscLinkedArrayQueue<Object[]> queue;
    public final boolean delayErrors;

    public volatile boolean cancelled;

    public volatile boolean done;

    public final AtomicThrowable errors = new AtomicThrowable();

    /**
     * The number of slots that have received at least one value; rows are queued only once it
     * equals the source count.
     */
    public int nonNullCount;

    /**
     * Sources that terminated after producing a value; done is set when this reaches the source
     * count.
     */
    public int doneCount;

    public CombineLatestCoordinator(Observer<? super R> downstream,
                                    Function<? super Object[], ? extends R> combiner, int count, int bufferSize, boolean delayErrors) {
        this.downstream = downstream;
        this.combiner = combiner;
        this.delayErrors = delayErrors;
        this.latestValues = new Object[count];
        @SuppressWarnings("unchecked")
        CombineLatestInnerObserver<T, R>[] as = new CombineLatestInnerObserver[count];
        for (int i = 0; i < count; i++) {
            as[i] = new CombineLatestInnerObserver<>(this, i);
        }
        this.subscribers = as;
        this.queue = new SpscLinkedArrayQueue<>(bufferSize);
    }

    /**
     * Hands this coordinator to downstream first so it can dispose, then subscribes each source to
     * its inner observer. It stops early if a source already finished or cancelled everything.
     * sources needs at least as many entries as subscribers.
     */
    public void subscribe(ObservableSource<? extends T>[] sources) {
        CombineLatestInnerObserver<T, R>[] as = subscribers;
        int len = as.length;
        downstream.onSubscribe(this);
        for (int i = 0; i < len; i++) {
            if (done || cancelled) {
                return;
            }
            sources[i].subscribe(as[i]);
        }
    }

    public void drain() {
        // Only the thread that moves the counter from 0 runs the loop; other callers just raise
        // the count so the running thread loops again.
        if (getAndIncrement() != 0) {
            return;
        }

        SpscLinkedArrayQueue<Object[]> q = queue;
        Observer<? super R> a = downstream;
        boolean delayError = this.delayErrors;

        int missed = 1;

        for (; ; ) {
            if (cancelled) {
                clearQueue(q);
                errors.tryTerminateAndReport();
                return;
            }

            // Without delayErrors, any recorded error ends the stream at once, even while rows are
            // still queued.
            if (!delayError) {
                Throwable ex = errors.get();
                if (ex != null) {
                    cancelAll();
                    clearQueue(q);
                    errors.tryTerminateConsumer(a);
                    return;
                }
            }

            boolean d = done;
            Object[] w = q.poll();
            boolean empty = w == null;

            // Done with nothing left: the collected error is emitted if there is one, otherwise
            // completion.
            if (d && empty) {
                clearQueue(q);
                errors.tryTerminateConsumer(a);
                return;
            }

            if (!empty) {
                R r;
                try {
                    // A null or throwing combiner result cancels all sources and is sent
                    // downstream as an error.
                    r = Objects.requireNonNull(combiner.apply(w), "The combiner returned a null value");
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    errors.tryAddThrowableOrReport(ex);
                    cancelAll();
                    clearQueue(q);
                    errors.tryTerminateConsumer(a);
                    return;
                }
                a.onNext(r);
            } else {
                // Subtracts the passes already handled; a non-zero result means more work arrived
                // meanwhile, so the loop runs again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public void dispose() {
        // Draining after the cancel lets the drain loop clear the queue and the latest values.
        if (!cancelled) {
            cancelled = true;
            cancelAll();
            drain();
        }
    }

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    public void cancelAll() {
        for (CombineLatestInnerObserver<T, R> s : subscribers) {
            s.dispose();
        }
    }

    public void clearQueue(SpscLinkedArrayQueue<?> q) {
        synchronized (this) {
            latestValues = null;
        }
        q.clear();
    }

    /**
     * Example with two sources: the first value from source 0 only sets nonNullCount to 1. Once
     * source 1 also emits, the count is 2, and from then on every value from either source queues
     * a snapshot.
     */
    public void innerValue(int index, T value) {
        boolean replenish;
        synchronized (this) {
            Object[] latestValues = this.latestValues;
            if (latestValues == null) {
                return;
            }
            Object o = latestValues[index];
            int c = nonNullCount;
            if (o == null) {
                nonNullCount = ++c;
            }
            latestValues[index] = value;
            if (c == latestValues.length) {
                // The clone keeps later updates from changing rows that wait in the queue.
                queue.offer(latestValues.clone());
                replenish = true;
            } else {
                replenish = false;
            }
        }
        if (replenish) {
            drain();
        }
    }

    /**
     * Without delayErrors, an error cancels all sources at once. With delayErrors, a source that
     * fails before producing any value ends everything, because no combination can ever form;
     * otherwise it counts as done and the other sources keep running.
     */
    public void innerError(int index, Throwable t) {
        if (errors.tryAddThrowableOrReport(t)) {
            boolean cancelSource = true;
            if (delayErrors) {
                boolean drain;
                synchronized (this) {
                    Object[] latestValues = this.latestValues;
                    if (latestValues == null) {
                        return;
                    }
                    drain = latestValues[index] == null;
                    if (drain || ++doneCount == latestValues.length) {
                        done = true;
                    }
                }
                cancelSource = drain;
            }
            if (cancelSource) {
                cancelAll();
            }
            drain();
        }
    }

    /**
     * A source that completes without any value makes combination impossible, so all sources are
     * cancelled and done is set. Otherwise done waits until every source has finished.
     */
    public void innerComplete(int index) {
        boolean cancelSource;
        synchronized (this) {
            Object[] latestValues = this.latestValues;
            if (latestValues == null) {
                return;
            }
            cancelSource = latestValues[index] == null;
            if (cancelSource || ++doneCount == latestValues.length) {
                done = true;
            }
        }
        if (cancelSource) {
            cancelAll();
        }
        drain();
    }
}
