/*
 * Completion step for a LinkedNode2 link. A null value compare-and-sets thisRef's link, through
 * LinkedNode2.nextUpdater, from this node to marker and then joins marker to next. Any other value
 * sets the link back to next. Nothing changes if thisRef no longer points here or the target is
 * null.
 */
package unnamed;

abstract public class LinkedNode extends Continuation2<LinkedNode2> {
    final public LinkedNode2 marker;
    public LinkedNode2 next;

    public LinkedNode(LinkedNode2 marker) {
        this.marker = marker;
    }

    @Override
    public void complete(LinkedNode2 thisRef, Object value) {
        boolean value2 = (value == null);
        LinkedNode2 target = value2 ? marker : next;
        if (
                (target != null)
                        && LinkedNode2.nextUpdater.compareAndSet(thisRef, this, target)
                        && value2
        ) {
            final LinkedNode2 _next = next;
            NullChecks.checkNotNull(_next);
            LinkedNode2.linkNodes(marker, _next);
        }
    }
}
