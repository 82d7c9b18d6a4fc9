package unnamed;

import io.reactivex.rxjava3.internal.util.NotificationLite;

import java.util.concurrent.locks.Lock;

public final class BehaviorDisposable<T> implements Disposable, NonThrowingPredicate<Object> {
    public boolean next;
    public boolean emitting;
    public AppendOnlyLinkedArrayList<Object> queue;
    public boolean fastPath;
    public volatile boolean cancelled;
    public long index;
    public final EventObserver<? super T> downstream;
    public final BehaviorSubject<T> state;

    public BehaviorDisposable(EventObserver<? super T> downstream, BehaviorSubject<T> state) {
        this.downstream = downstream;
        this.state = state;
    }

    // 订阅时发出当前值，然后处理期间积压的队列
    public void emitFirst() {
        if (cancelled) {
            return;
        }
        Object value;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            if (next) {
                return;
            }
            BehaviorSubject<T> source = this.state;
            Lock readLock = source.readLock;
            readLock.lock();
            index = source.index;
            value = source.value.get();
            readLock.unlock();
            this.emitting = value != null;
            next = true;
        }
        if (value != null) {
            if (test(value)) {
                return;
            }
            emitLoop();
        }
    }

    public void emitLoop() {
        while (!cancelled) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = this.queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                this.queue = null;
            }
            q.forEachWhile(this);
        }
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;
            state.remove(this);
        }
    }

    @Override
    public boolean test(Object o) {
        return cancelled || NotificationLite.accept(o, downstream);
    }

    public void emitNext(Object value, long stateIndex) {
        if (cancelled) {
            return;
        }
        if (!fastPath) {
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                if (index == stateIndex) {
                    return;
                }
                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = this.queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<>(4);
                        this.queue = q;
                    }
                    q.add(value);
                    return;
                }
                next = true;
            }
            fastPath = true;
        }
        test(value);
    }
}
