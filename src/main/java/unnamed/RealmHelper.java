/*
 * Opens a Realm-backed store named myrealm.realm, configured with deleteRealmIfMigrationNeeded,
 * and holds that single instance for save, query and delete helpers. saveAll and deleteFile are
 * synchronized on the helper, while the query methods and deleteChildItem are not. Deletions run
 * inside executeTransaction, through DeleteFileTransaction and DeleteChildItemTransaction objects
 * that receive this helper.
 */
package unnamed;

import com.valtaza.mobile.entity.ChildItemInfo;
import com.valtaza.mobile.entity.RealmFileInfo;
import com.valtaza.mobile.entity.RealmFileObject;
import com.valtaza.mobile.library.base.BaseApplication;

import io.realm.RealmQuery;
import io.realm.Sort;

import java.util.Iterator;
import java.util.List;

public class RealmHelper {
    public RealmQuery2 realm;

    public RealmHelper() {
        // Initialization with the application context has to happen before getInstance opens the
        // configured database.
        RealmQuery2.init(BaseApplication.getAppContext());
        RealmConfigBuilder mRealmConfigBuilder = new RealmConfigBuilder();
        mRealmConfigBuilder.name("myrealm.realm");
        mRealmConfigBuilder.deleteRealmIfMigrationNeeded();
        this.realm = RealmQuery2.getInstance(mRealmConfigBuilder.build());
    }

    public RealmQuery2 getRealm() {
        return this.realm;
    }


    public synchronized boolean saveAll(List<? extends RealmEntity2> items) {
        try {
            realm.beginTransaction();
            // The whole list is written in one transaction, so either every item is stored or none
            // is.
            realm.insertOrUpdate(items);
            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling on failure keeps the store from being left inside an open write
            // transaction. The caller sees false.
            realm.cancelTransaction();
            return false;
        }
    }

    public RealmResultList<? extends RealmEntity2> queryFiles(Class<? extends RealmEntity2> cls, String fileDateType, String type) {
        RealmQuery query = this.realm.where(cls);
        query.a("fileDateType", fileDateType);
        query.a("type", type);
        // Matches are ordered by the creatDate field, newest first.
        return query.a().sort("creatDate", Sort.DESCENDING);
    }

    public <E extends RealmEntity2> RealmResultList<E> queryAll(Class<E> cls) {
        return this.realm.where(cls).a();
    }

    public synchronized void deleteFile(RealmResultList<RealmFileObject> sourceInfos, RealmFileInfo fileInfo) {
        Iterator<RealmFileObject> it = sourceInfos.iterator();
        while (it.hasNext()) {
            RealmFileObject sourceInfo = it.next();
            // Only the first record whose path equals fileInfo.path is deleted. The loop then
            // stops, so later records with the same path remain.
            if (sourceInfo.realmGet$path().equals(fileInfo.path)) {
                realm.executeTransaction(new DeleteFileTransaction(this, sourceInfo));
                break;
            }
        }
    }

    public void deleteChildItem(ChildItemInfo childItemInfo) {
        realm.executeTransaction(new DeleteChildItemTransaction(this, childItemInfo));
    }
}
