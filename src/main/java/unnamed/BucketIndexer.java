/*
 * Generic base declaring two final bucket-index lookups, by position alone or by list and
 * position.
 */
package unnamed;

import java.util.List;

public abstract class BucketIndexer < T > {
  public final int getBucketIndex(int x) {
    throw null;
  }

  public final int getBucketIndex(List<T> list, int p) {
    throw null;
  }

}
