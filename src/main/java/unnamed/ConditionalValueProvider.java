/*
 * Conditional add step for a lock-free linked list: the child node is inserted only if the
 * supplied condition returns true when the list prepares the add.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.internal.LockFreeLinkedListNode;
import kotlinx.coroutines.internal.LockFreeLinkedListKt;

public final class ConditionalValueProvider extends LockFreeLinkedListNode.CondAddOp {
  public final Function0<Boolean> condition;

  public ConditionalValueProvider(LockFreeLinkedListNode parent, LockFreeLinkedListNode child, Function0<Boolean> condition) {
    super(child);
    this.condition = condition;
  }

  @Override
  public Object prepare(LockFreeLinkedListNode completedValue) {
    // Returning null lets the insertion go ahead, while the CONDITION_FALSE marker makes the list
    // drop it.
    return condition.invoke() ? null : LockFreeLinkedListKt.getCONDITION_FALSE();
  }
}
