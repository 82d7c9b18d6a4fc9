/*
 * Wraps a Kotlin function as a cancellation handler that passes the cancel cause to it. The
 * untyped invoke casts its argument to Throwable and returns Unit, as Function1 requires.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvokeOnCancel extends CancelHandler {

    public final Function1<Throwable, Unit> handler;

    public InvokeOnCancel(Function1<? super Throwable, Unit> caster) {
        this.handler = (Function1<Throwable, Unit>) caster;
    }

    @Override
    public void invoke(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        // Shows the handler's simple name and this object's identity hash in hex, for debug
        // output.
        return "InvokeOnCancel[" + CoroutineStringsKt.simpleName(this.handler) + '@' + CoroutineStringsKt.identityHex(this) + ']';
    }
}
