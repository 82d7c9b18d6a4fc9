/*
 * Flowable subscription source for RealmEntity values, built from a realm source, a query factory
 * and an entity.
 */
package unnamed;

import io.reactivex.FlowableOnSubscribe;

public class ReactiveFlowableSource implements FlowableOnSubscribe<RealmEntity> {

    public ReactiveFlowableSource(RealmSource realmObservableFactory, QueryFactory realmQueryProvider, RealmEntity realmTempData) {

    }
}
