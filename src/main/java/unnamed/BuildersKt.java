package unnamed;

import kotlinx.coroutines.CoroutineStart;

/**
 * Static forwarders that pass their arguments unchanged to CoroutineBuildersImpl or BlockingKt.
 */
public abstract class BuildersKt {
    public static final <T> Deferred2<T> async(CoroutineScopeRef $this$async, CancelCallback context, CoroutineStart start, Function2<? super CoroutineScopeRef, ? super Continuation<? super T>, ? extends Object> block) {
        return CoroutineBuildersImpl.async($this$async, context, start, block);
    }

    /**
     * In the $default variants, set bits in i mark parameters the caller left out, so the callee
     * fills in their defaults. obj is passed through as is.
     */
    public static Deferred2 async$default(CoroutineScopeRef $this$async_u24default, CancelCallback context, CoroutineStart start, Function2 block, int i, Object obj) {
        return CoroutineBuildersImpl.async$default($this$async_u24default, context, start, block, i, obj);
    }

    public static final CoroutineJob launch(CoroutineScopeRef $this$launch, CancelCallback context, CoroutineStart start, Function2<? super CoroutineScopeRef, ? super Continuation<? super Unit>, ? extends Object> block) {
        return CoroutineBuildersImpl.launch($this$launch, context, start, block);
    }

    public static CoroutineJob launch$default(CoroutineScopeRef $this$launch_u24default, CancelCallback context, CoroutineStart start, Function2 block, int i, Object obj) {
        return CoroutineBuildersImpl.launch$default($this$launch_u24default, context, start, block, i, obj);
    }

    /**
     * Blocks the calling thread until block completes. It can throw InterruptedException.
     */
    public static final <T> T runBlocking(CancelCallback context, Function2<? super CoroutineScopeRef, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return BlockingKt.runBlocking(context, block);
    }

    public static Object runBlocking$default(CancelCallback context, Function2 block, int i, Object obj) throws InterruptedException {
        return BlockingKt.runBlocking$default(context, block, i, obj);
    }

    /**
     * Takes a Continuation and returns Object, as a suspending call does: either the result or a
     * marker that it suspended.
     */
    public static final <T> Object withContext(CancelCallback context, Function2<? super CoroutineScopeRef, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return CoroutineBuildersImpl.withContext(context, block, continuation);
    }
}
