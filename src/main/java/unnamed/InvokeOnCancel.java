package unnamed;

public final class InvokeOnCancel extends CancelHandler {

    public final Caster<Throwable, Unit> handler;

    public InvokeOnCancel(Caster<? super Throwable, Unit> caster) {
        this.handler = (Caster<Throwable, Unit>) caster;
    }

    @Override
    public void handle(Throwable th) {
        this.handler.invoke(th);
    }

    @Override
    public Object invoke(Object obj) {
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "InvokeOnCancel[" + CoroutineStringsKt.simpleName(this.handler) + '@' + CoroutineStringsKt.identityHex(this) + ']';
    }
}
