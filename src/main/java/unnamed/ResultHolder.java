package unnamed;

/**
 * What a WebViewBridge exposes; nothing reads from it.
 */
public class ResultHolder {
}
