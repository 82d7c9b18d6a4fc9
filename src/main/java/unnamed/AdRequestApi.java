package unnamed;

import java.util.HashMap;
import java.util.TreeMap;

/**
 * Posts to a full URL per call; multipart fields go in a key-sorted TreeMap.
 */
public interface AdRequestApi extends ApiService {
    @BodyCall
    @PostCall
    AsyncResult<ResponseData> postWithBody(@UrlParam String url, @BodyParam HashMap<String, Object> requestData);

    @MultipartCall
    @PostCall
    AsyncResult<ResponseData> postWithParams(@UrlParam String url, @PartParam MultipartData.Part params, @PartMapParam TreeMap<String, Object> treeMap);
}
