/*
 * Builds an HTTP/1.1 request line from an OkHttp request. It writes the full URL for plain HTTP
 * through an HTTP proxy, and only the path plus query otherwise.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.HttpUrl;
import java.net.Proxy;

public final class RequestLineBuilder {
    public static final RequestLineBuilder INSTANCE = new RequestLineBuilder();

    public final String buildRequestLine(Request request, Proxy.Type proxyType) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.method());
        sb.append(' ');
        // For path /a with query b=1, plain HTTP through an HTTP proxy gets the absolute URL; a
        // direct or HTTPS request gets "GET /a?b=1 HTTP/1.1".
        if (INSTANCE.useProxy(request, proxyType)) {
            sb.append(request.url());
        } else {
            sb.append(INSTANCE.buildUrlPath(request.url()));
        }
        sb.append(" HTTP/1.1");
        String requestLine = sb.toString();
        return requestLine;
    }

    public final boolean useProxy(Request request, Proxy.Type proxyType) {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public final String buildUrlPath(HttpUrl url) {
        String encodedPath = url.encodedPath();
        String encodedQuery = url.encodedQuery();
        // When there is no query, the path is returned alone, without a trailing question mark.
        if (encodedQuery != null) {
            return encodedPath + "?" + encodedQuery;
        }
        return encodedPath;
    }
}
