package unnamed;

public final class ConditionalValueProvider extends LinkedNode {
  public final ConditionHolder condition;

  public ConditionalValueProvider(LinkedNode2 parent, LinkedNode2 child, ConditionHolder condition) {
    super(child);
    this.condition = condition;
  }

  /**
   * Returns null when the condition is met and otherwise the conditionFalse marker. completedValue
   * is ignored.
   */
  @Override
  public Object compute(LinkedNode2 completedValue) {
    return condition.isMet() ? null : ListMarkers.conditionFalse();
  }
}
