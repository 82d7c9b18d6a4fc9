package unnamed;

import com.valtaza.mobile.entity.ChildItemInfo;

/**
 * RealmHelper.deleteChildItem's transaction: removes the stored child items of the given item's file
 * type, since the lists on screen hold copies of the stored ones.
 */
public class DeleteChildItemTransaction implements RealmQuery2.Transaction {
    public final RealmHelper helper;
    public final ChildItemInfo childItemInfo;

    public DeleteChildItemTransaction(RealmHelper helper, ChildItemInfo childItemInfo) {
        this.helper = helper;
        this.childItemInfo = childItemInfo;
    }

    @Override
    public void execute(RealmQuery2 realm) {
        for (ChildItemInfo stored : realm.where(ChildItemInfo.class).a("fileType", childItemInfo.realmGet$fileType()).a()) {
            stored.deleteFromRealm();
        }
    }
}
