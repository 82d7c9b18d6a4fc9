/*
 * An ObservableOnSubscribe whose constructor discards its arguments and whose subscribe does
 * nothing. A stream built on it never emits, completes or errors.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ObservableItemSubscriber implements ObservableOnSubscribe<RealmEntity> {

    public ObservableItemSubscriber(ItemHost activity, ItemResultHandler result, RealmEntity realmEntity) {
    }

    @Override
    public void subscribe(ObservableEmitter<RealmEntity> emitter) {
    }
}
