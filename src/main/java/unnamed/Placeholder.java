/*
 * Empty class with a no-argument constructor and a marker overload that just delegates to it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Placeholder {
  public Placeholder() {
  }

  public Placeholder(DefaultConstructorMarker $constructor_marker) {
    this();
  }
}
