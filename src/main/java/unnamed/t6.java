package unnamed;

/**
 * Running sum of values together with how many were added.
 */
public class t6 {

  public int count;
  public float sum;

  /**
   * Example: adding 2 then 4 leaves sum at 6 and count at 2.
   */
  public void add(float datum) {
    this.sum += datum;
    this.count++;
    // halve both before the count overflows; their ratio stays the same
    if (this.count == Integer.MAX_VALUE) {
      this.sum /= 2.0f;
      this.count /= 2;
    }
  }
}
