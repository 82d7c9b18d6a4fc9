package unnamed;

/**
 * Running sum of values together with how many were added.
 */
public class t6 {

  public int b;
  public float a;

  /**
   * Example: adding 2 then 4 leaves a at 6 and b at 2.
   */
  public void a(float datum) {
    this.a += datum;
    this.b++;
    // halve both before the count overflows; their ratio stays the same
    if (this.b == Integer.MAX_VALUE) {
      this.a /= 2.0f;
      this.b /= 2;
    }
  }
}
