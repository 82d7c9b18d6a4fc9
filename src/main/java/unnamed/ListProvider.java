/*
 * Factory interface whose create method returns a value of type T on each call.
 */
package unnamed;

public interface ListProvider<T> {
   T create();
}
