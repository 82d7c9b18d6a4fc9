/*
 * Forwards each event message to the held loader by calling b() and then a(message). Any Throwable
 * from either call is logged as a debug cause and not rethrown.
 */
package unnamed;

public class AdLoadListener implements AdEventListener {

    public final com.bd.mobpack.internal.bf loader;

    public AdLoadListener(com.bd.mobpack.internal.bf loader) {
        this.loader = loader;
    }

    @Override
    public void onMessage(String str) {
        try {
            loader.b();
            loader.a(str);
        } catch (Throwable th) {
            LogHelper.getInstance().debugCause(th);
        }
    }
}
