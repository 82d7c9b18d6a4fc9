/*
 * Callback given a Realm model object together with its ChangeSet.
 */
package unnamed;

public interface EventHandler<T extends RealmModel> {
    void handle(T data, ChangeSet set);
}
