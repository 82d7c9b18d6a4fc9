/*
 * Passes a coroutine exception to every CoroutineExceptionHandler found through ServiceLoader,
 * then to the current thread's uncaught-exception handler. The handler list is loaded once, when
 * the class is initialised, using the interface's own class loader.
 */
package unnamed;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;
import java.util.ServiceLoader;
import kotlin.coroutines.CoroutineContext;
import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public abstract class CoroutineErrorHandler {
    // 协程异常处理器列表
    public static final List<CoroutineExceptionHandler> coroutineExceptionHandlers = SequencesKt.toList(SequencesKt.asSequence(ServiceLoader.load(CoroutineExceptionHandler.class, CoroutineExceptionHandler.class.getClassLoader()).iterator()));

    // 处理异常的静态方法
    public static final void handleException(CoroutineContext context, Throwable exception) {
        // 遍历协程异常处理器列表
        for (CoroutineExceptionHandler handler : coroutineExceptionHandlers) {
            // A failing handler does not stop the loop: its exception is combined with the
            // original one and reported to the current thread's handler, and the remaining
            // handlers still run.
            try {
                handler.handleException(context, exception);
            } catch (Throwable exception1) {
                // 如果处理器抛出异常，合并异常并由当前线程处理
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler exceptionHandler = currentThread.getUncaughtExceptionHandler();
                Throwable mergedException = CoroutineExceptionHandlerKt.handlerException(exception, exception1);
                exceptionHandler.uncaughtException(currentThread, mergedException);
            }
        }
        // 最后，由当前线程处理异常
        Thread currentThread = Thread.currentThread();
        // Reached after the loop even when the list is empty, so the original exception is also
        // reported to the thread.
        Thread.UncaughtExceptionHandler exceptionHandler = currentThread.getUncaughtExceptionHandler();
        exceptionHandler.uncaughtException(currentThread, exception);
    }
}
