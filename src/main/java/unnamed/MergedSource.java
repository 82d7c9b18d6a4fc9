/*
 * Interface that joins ReadableBase and ObservableBase into one generic type, with no members of
 * its own.
 */
package unnamed;

public interface MergedSource<T> extends ReadableBase, ObservableBase {
}
