package unnamed;

import com.valtaza.mobile.entity.RealmFileObject;

/**
 * RealmHelper.deleteFile's transaction: removes the one stored record it was given.
 */
public class DeleteFileTransaction implements RealmQuery2.Transaction {
    public final RealmHelper helper;
    public final RealmFileObject sourceInfo;

    public DeleteFileTransaction(RealmHelper helper, RealmFileObject sourceInfo) {
        this.helper = helper;
        this.sourceInfo = sourceInfo;
    }

    @Override
    public void execute(RealmQuery2 realm) {
        sourceInfo.deleteFromRealm();
    }
}
