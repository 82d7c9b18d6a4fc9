package unnamed;

public final class ContextElementKey implements TypeKey<FailureElement> {
   public ContextElementKey() {
   }

   public ContextElementKey(DefaultConstructorMarker marker) {
      this();
   }
}
