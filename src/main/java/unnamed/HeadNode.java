package unnamed;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public class HeadNode extends LockFreeLinkedListNode{
    /**
     * Returns `false` since [head][HeadNode] can't be removed.
     *
     * @return false
     */
    @Override
    public boolean isRemoved(){
        return false;
    }
    @Override
    public final boolean remove(){
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
