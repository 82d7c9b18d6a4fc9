package unnamed;

public class ActionWrapper implements Command {
   public final FloatSink target;
   public final Request2 request;
   public final Object argument;
   public final ValueCallback callback;

   public ActionWrapper(FloatSink target, Request2 request, Object argument, ValueCallback callback) {
      this.target = target;
      this.request = request;
      this.argument = argument;
      this.callback = callback;
   }

   @Override
   public void onAction(Composition composition) {
      this.target.addValueCallback(this.request, this.argument, this.callback);
   }
}
