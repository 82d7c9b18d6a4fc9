/*
 * Checks that an end index does not exceed a size; equal values pass, so toIndex 5 with size 5 is
 * accepted.
 */
package unnamed;

public abstract class Preconditions {
   public static final void checkFromToIndex(int toIndex, int size) {
      if (toIndex > size) {
         throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
      }
   }
}
