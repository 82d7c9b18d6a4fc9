/*
 * Thin Java entry points to the kotlinx.coroutines builders async, launch, runBlocking and
 * withContext, each returning what the library call returns. The $default variants resolve omitted
 * arguments from the mask before forwarding. Bit 1 selects EmptyCoroutineContext and bit 2 selects
 * CoroutineStart.DEFAULT. So launch$default with mask 3 ignores both the context and start
 * arguments.
 */
package unnamed;

import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/**
 * Static forwarders that pass their arguments unchanged to kotlinx.coroutines.BuildersKt.
 */
public abstract class BuildersKt {
    /**
     * Starts block as a child of scope and returns a Deferred whose await yields the block's
     * result.
     */
    public static final <T> Deferred<T> async(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
        return kotlinx.coroutines.BuildersKt.async(scope, context, start, block);
    }

    /**
     * In the $default variants, set bits in mask mark parameters the caller left out, so the callee
     * fills in their defaults. obj is passed through as is.
     */
    public static Deferred async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object obj) {
        return kotlinx.coroutines.BuildersKt.async(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    /**
     * Same as async but returns a Job, for blocks whose value is not needed.
     */
    public static final Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
        return kotlinx.coroutines.BuildersKt.launch(scope, context, start, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object obj) {
        return kotlinx.coroutines.BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }

    /**
     * Blocks the calling thread until block completes and returns its result; an interrupt of that
     * thread surfaces as InterruptedException.
     */
    public static final <T> T runBlocking(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(context, block);
    }

    /**
     * Only bit 1 applies here, since runBlocking takes no start mode; mask 1 replaces context with
     * EmptyCoroutineContext.
     */
    public static Object runBlocking$default(CoroutineContext context, Function2 block, int mask, Object obj) throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
    }

    /**
     * Suspending call that runs block in the given context and resumes continuation with its
     * result; the returned Object may be the library's suspension marker rather than the result
     * itself.
     */
    public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(context, block, continuation);
    }
}
