/*
 * Interface that narrows Listenable to a typed form and adds no members.
 */
package unnamed;

public interface TypedObservable<T>
  extends Listenable<T>
{}
