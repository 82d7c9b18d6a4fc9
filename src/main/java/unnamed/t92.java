package unnamed;

import kotlinx.coroutines.scheduling.SchedulerTimeSource;

/**
 * Time source backed by [System.nanoTime].
 */
public final class t92 extends SchedulerTimeSource {

  /**
   * Shared instance; readings are only meaningful as differences between two calls.
   */
  public static final t92 a = new t92();

  /**
   * Returns [System.nanoTime].
   *
   * @return [System.nanoTime].
   */
  @Override
  public long nanoTime() {
      return System.nanoTime();
  }
}
