/*
 * Orders TrashInfo by size, largest first; e.g. sizes 5 and 9 sort as 9 then 5, and equal sizes
 * compare as 0.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;

import java.util.Comparator;

public class TrashSizeComparator implements Comparator<TrashInfo> {
  public TrashSizeComparator(ProcessClearController2 scanner) {}

  @Override
  public int compare(TrashInfo trash1, TrashInfo trash2) {
    // 降序
    if (trash1.size < trash2.size) {
      return 1;
    } else if (trash1.size > trash2.size) {
      return -1;
    }
    return 0;
  }
}
