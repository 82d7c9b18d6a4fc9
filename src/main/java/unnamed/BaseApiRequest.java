/*
 * Sends POST requests through the AdRequestApi held by BaseRepository. The call runs on a cached
 * background scheduler, and results are delivered on the main scheduler to a subscriber that each
 * subclass builds from the callback and result class.
 */
package unnamed;

import java.util.HashMap;

public abstract class BaseApiRequest extends BaseRepository<AdRequestApi> {
    public BaseApiRequest() {
        super(AdRequestApi.class,ServiceFactory.create(),null);
    }

    public<T> void request(String url, HashMap<String, Object> params, Class<T> cls, ResultCallback2<T> callback){

        api.postWithBody(url, params)
                .subscribeOn(SchedulerProvider.getCachedScheduler())
                .observeOn(MainScheduler.getScheduler())
                .subscribe(createObserver(callback,cls));
    }

    public abstract CallbackSubscriber createObserver(ResultCallback2 resultCallback2, Class cls);
}
