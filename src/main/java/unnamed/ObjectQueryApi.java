/*
 * Declares reactive lookups of stored objects; each returns an RxJava Flowable or Observable and
 * takes either a typed query or a request plus an entity.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Observable;

public interface ObjectQueryApi {

    <E extends RealmModel> Flowable<E> observeObject(RealmQuery2<E> query, E obj);

    Observable<Object> observeObjects(RealmRequest request, RealmEntity e);

    Flowable<RealmEntity> findObjects(RealmRequest request, RealmEntity e);

    <E extends RealmModel> Observable<Object> findObject(RealmQuery2<E> query, E obj);
}
