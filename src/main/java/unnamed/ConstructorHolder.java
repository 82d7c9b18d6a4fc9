/*
 * Final class with a no-argument constructor and a marker-taking overload that delegates to it.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConstructorHolder {

  public ConstructorHolder() {
  }

  public ConstructorHolder(DefaultConstructorMarker defaultConstructorMarker) {
    this();
  }
}
