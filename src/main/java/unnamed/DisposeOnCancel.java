package unnamed;

public final class DisposeOnCancel extends CancelHandler {
   public final ErrorConsumer handle;

   public DisposeOnCancel(ErrorConsumer handle) {
      this.handle = handle;
   }

   @Override
   public void onCancellation(Throwable cause) {
      this.handle.dispose();
   }

   @Override
   public String toString() {
      return "DisposeOnCancel[" + this.handle + ']';
   }

   @Override
   public Object invoke(Object cause) {
      this.onCancellation((Throwable)cause);
      return Unit.INSTANCE;
   }
}
