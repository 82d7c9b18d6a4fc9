package unnamed;

import android.webkit.JsResult;

public class DialogHost {
    public JsResult result;

    public static JsResult getResult(DialogHost host) {
        return host.result;
    }

    public static void cancel(DialogHost host, JsResult result) {
        result.cancel();
    }
}
