/*
 * Declares two Retrofit POST calls that take the full URL on each call and return RxJava
 * Observables of the raw response body.
 */
package unnamed;

import java.util.HashMap;
import java.util.TreeMap;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface AdRequestApi extends ApiService {
    @MethodMarker
    @POST
    Observable<ResponseBody> postWithBody(@Url String url, @Body HashMap<String, Object> requestData);

    /**
     * Sends one explicit part plus one part per map entry, in the TreeMap's sorted key order.
     */
    @Multipart
    @POST
    Observable<ResponseBody> postWithParams(@Url String url, @Part MultipartBody.Part params, @PartMap TreeMap<String, Object> treeMap);
}
