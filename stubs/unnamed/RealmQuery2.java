// Stands in for Realm's io.realm.Realm (its AAR holds only Android native code), under the name the
// code imports: one store per configuration name, kept in memory; a cancelled transaction puts back
// what the store held when it began.
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmQuery;

public class RealmQuery2 {
    private static final Map<String, RealmQuery2> instances = new HashMap<>();
    private Map<Class<?>, List<RealmEntity2>> tables = new HashMap<>();
    private Map<Class<?>, List<RealmEntity2>> snapshot;

    public interface Transaction {
        void execute(RealmQuery2 realm);
    }

    public static void init(Context context) {
    }

    public static synchronized RealmQuery2 getInstance(RealmConfigBuilder configuration) {
        RealmQuery2 realm = instances.get(configuration.name);
        if (realm == null) {
            realm = new RealmQuery2();
            instances.put(configuration.name, realm);
        }
        return realm;
    }

    private List<RealmEntity2> table(Class<?> clazz) {
        List<RealmEntity2> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    public synchronized void beginTransaction() {
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, List<RealmEntity2>> entry : tables.entrySet()) {
            snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    public synchronized void commitTransaction() {
        snapshot = null;
    }

    public synchronized void cancelTransaction() {
        if (snapshot != null) {
            tables = snapshot;
            snapshot = null;
        }
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
    }

    public synchronized void insertOrUpdate(Collection<? extends RealmEntity2> objects) {
        for (RealmEntity2 object : objects) {
            List<RealmEntity2> table = table(object.getClass());
            if (!table.contains(object)) {
                table.add(object);
            }
            object.realm = this;
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmEntity2> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(new ArrayList<>((List<E>) table(clazz)));
    }

    synchronized void remove(RealmEntity2 object) {
        table(object.getClass()).remove(object);
    }
}
