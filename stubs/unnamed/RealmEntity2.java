// Stands in for Realm's io.realm.RealmObject, under the name the code imports: a model object, held
// by the in-memory store it was inserted into.
package unnamed;

public abstract class RealmEntity2 {
    RealmQuery2 realm;

    public final void deleteFromRealm() {
        if (realm != null) {
            realm.remove(this);
            realm = null;
        }
    }
}
