/*
 * Orders trash items by size, largest first; the helper passed to the constructor is not used.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.Comparator;

public class TrashComparator implements Comparator<TrashInfo> {
  public TrashComparator(TrashInfoProcessor helper) {}

  /**
   * Orders trash items by size, largest first.
   */
  @Override
  public int compare(TrashInfo lhs, TrashInfo rhs) {
    // size comparison
    final long LhsSize = lhs.size;
    final long RhsSize = rhs.size;
    // Comparing explicitly instead of subtracting avoids long overflow; for example, sizes 10 and
    // 3 give -1, so 10 sorts first.
    if (LhsSize > RhsSize) {
      return -1;
    } else if (LhsSize < RhsSize) {
      return 1;
    } else {
      return 0;
    }
  }
}
