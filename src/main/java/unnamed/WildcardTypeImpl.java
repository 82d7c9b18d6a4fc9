/*
 * Immutable WildcardType with exactly one upper bound and at most one lower bound, both checked in
 * the constructor. Equality goes through TypeUtils.typesEqual against any WildcardType.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
  public final Type upperBound;
  public final Type lowerBound;

  /**
   * Examples: upper [Object] with no lower bound prints "?"; upper [Number] prints "? extends"
   * form; upper [Object] with lower [Integer] prints "? super" form. Lower [Integer] with upper
   * [Number] throws, and so do two upper bounds.
   */
  public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
    if (lowerBounds.length > 1) {
      throw new IllegalArgumentException();
    }
    if (upperBounds.length != 1) {
      throw new IllegalArgumentException();
    }

    // with a lower bound the upper bound must be Object
    if (lowerBounds.length == 1) {
      if (lowerBounds[0] == null) {
        // throw null raises a NullPointerException.
        throw null;
      }
      TypeUtils.checkNotPrimitive(lowerBounds[0]);
      if (upperBounds[0] != Object.class) {
        throw new IllegalArgumentException();
      }
      this.lowerBound = lowerBounds[0];
      this.upperBound = Object.class;
    } else {
      if (upperBounds[0] == null) {
        throw null;
      }
      TypeUtils.checkNotPrimitive(upperBounds[0]);
      this.lowerBound = null;
      this.upperBound = upperBounds[0];
    }
  }

    @Override public Type[] getLowerBounds() {
    // Each call returns a new one-element array when a lower bound exists.
    return lowerBound != null
        ? new Type[] { lowerBound }
        : TypeUtils.EMPTY_TYPE_ARRAY;
  }

    @Override public Type[] getUpperBounds() {return new Type[] { upperBound };}
    @Override public boolean equals(Object other) {
    return other instanceof WildcardType && TypeUtils.typesEqual(this, (WildcardType) other);
  }

  @Override public int hashCode() {
    // A missing lower bound contributes 1, otherwise its hash plus 31; this is XORed with the
    // upper bound's hash plus 31.
    return (lowerBound != null ? lowerBound.hashCode() + 31 : 1)
        ^ (upperBound.hashCode() + 31);
  }

  @Override public String toString() {
    if (lowerBound != null) return "? super " + TypeUtils.typeToString(lowerBound);
    if (upperBound == Object.class) return "?";
    return "? extends " + TypeUtils.typeToString(upperBound);
  }
}
