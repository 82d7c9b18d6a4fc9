package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs a request to the app's server at once, on the calling thread, and keeps its outcome.
 */
public class ResourceManager {
    public static ResourceManager instance;

    public static ResourceManager getInstance() {
        synchronized (ResourceManager.class) {
            if (instance == null) {
                instance = new ResourceManager();
            }
            return instance;
        }
    }

    public Outcome request(String path, Map<String, Object> params) {
        Call call = BaseStatsReporter.getInstance().request(path, params);
        try {
            return new Outcome(call, call.execute(), null);
        } catch (IOException e) {
            return new Outcome(call, null, e);
        }
    }

    public static final class Outcome {
        public final Call call;
        public final Response response;
        public final IOException error;

        public Outcome(Call call, Response response, IOException error) {
            this.call = call;
            this.response = response;
            this.error = error;
        }

        public boolean isCanceled() {
            return call.isCanceled();
        }

        /**
         * No reply, or an HTTP error status.
         */
        public boolean isFailed() {
            return response == null || !response.isSuccessful();
        }

        public Response response() {
            return response;
        }
    }
}
