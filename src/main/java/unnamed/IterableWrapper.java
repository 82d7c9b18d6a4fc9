/*
 * Sequence that returns the same stored iterator every time, so it can be walked only once.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public final class IterableWrapper implements Sequence {
  public final Iterator it;

  public IterableWrapper(Iterator it) {
    this.it = it;
  }

  @Override
  public Iterator iterator() {
    return this.it;
  }
}
