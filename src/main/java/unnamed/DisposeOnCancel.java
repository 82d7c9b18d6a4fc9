/*
 * Cancellation handler that disposes the wrapped handle whatever the cause. The Object overload
 * casts the cause and returns Unit, so it can be called through an untyped invoke.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.DisposableHandle;

public final class DisposeOnCancel extends CancelHandler {
   public final DisposableHandle handle;

   public DisposeOnCancel(DisposableHandle handle) {
      this.handle = handle;
   }

   @Override
   public void invoke(Throwable cause) {
      this.handle.dispose();
   }

   @Override
   public String toString() {
      return "DisposeOnCancel[" + this.handle + ']';
   }

   @Override
   public Object invoke(Object cause) {
      this.invoke((Throwable)cause);
      return Unit.INSTANCE;
   }
}
