package unnamed;

import com.google.gson.Gson;
import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.library.net.result.BaseResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Client of the app's config, stats and update server: posts the params, completed by
 * buildParams, as one JSON object to the base URL plus the request path. The base URL is the
 * system property "ttclean.server.url" when set, else ApiUrls.getBaseUrl(); subclasses take it
 * from the remote config once that is loaded.
 */
public class BaseStatsReporter {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final OkHttpClient client = new OkHttpClient();

    public static BaseStatsReporter instance;

    public static BaseStatsReporter getInstance() {
        synchronized (BaseStatsReporter.class) {
            if (instance == null) {
                instance = new BaseStatsReporter();
            }
            return instance;
        }
    }

    public static void reset() {
        instance = null;
    }

    public String getUrl() {
        return System.getProperty("ttclean.server.url", ApiUrls.getBaseUrl());
    }

    public String getReportUrl() {
        return getUrl();
    }

    /**
     * Milliseconds for the whole call.
     */
    public long getTimeout() {
        return 10000;
    }

    /**
     * When false, request sends nothing.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Adds the params every request carries: the server's ids of this device and the channel.
     */
    public HashMap<String, Object> buildParams(HashMap<String, Object> paraMap) {
        paraMap.put("sid", DeviceInfoStore.sid);
        paraMap.put("hid", DeviceInfoStore.hid);
        paraMap.put("chn", BaseApplication.getChannel());
        return paraMap;
    }

    /**
     * The call, not yet run; params may be null.
     */
    public Call request(String path, Map<String, Object> params) {
        HashMap<String, Object> map = params == null ? new HashMap<>() : new HashMap<>(params);
        String json = new Gson().toJson(buildParams(map));
        Request request = new Request.Builder()
                .url(HttpUrl.get(getReportUrl()).resolve(path))
                .post(RequestBody.create(JSON, json))
                .build();
        return client.newBuilder().callTimeout(getTimeout(), TimeUnit.MILLISECONDS).build().newCall(request);
    }

    /**
     * Runs the call in the background; the callback gets the reply on the main thread.
     */
    public <T extends BaseResult> void request(String path, Map<String, Object> params, Class<T> cls, ResultCallback2<T> callback) {
        if (isEnabled()) {
            request(path, params).enqueue(new ResultCallback3<>(callback, cls));
        }
    }

    public <T extends BaseResult> void post(String path, Map<String, Object> params, Class<T> cls, ResultCallback2<T> callback) {
        request(path, params, cls, callback);
    }
}
