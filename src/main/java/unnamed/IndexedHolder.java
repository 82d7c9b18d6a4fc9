/*
 * Contract for an element that records which ThreadSafeHeap holds it and its index there, with a
 * getter and setter for each.
 */
package unnamed;

import kotlinx.coroutines.internal.ThreadSafeHeap;

abstract public interface IndexedHolder {
    abstract public ThreadSafeHeap<?> getHolder();

    abstract public void setIndex(int index);

    abstract public void setHolder(ThreadSafeHeap<?> valueHolderBase);

    abstract public int getIndex();
}
