// Stands in for Realm's io.realm.internal.RealmObjectProxy, under the name the code imports: the models'
// generated proxies implement it; the in-memory store makes none, so models test for it and go on.
package unnamed;

public interface RealmProxy {
    void realm$injectObjectContext();
}
