package unnamed;

import java.net.Proxy;

public final class RequestLineBuilder {
    public static final RequestLineBuilder INSTANCE = new RequestLineBuilder();

    public final String buildRequestLine(HttpRequest request, Proxy.Type proxyType) {
        StringBuilder sb = new StringBuilder();
        sb.append(request.getMethod());
        sb.append(' ');
        // Plain HTTP through an HTTP proxy sends the full URL. Otherwise only path and query are
        // sent, e.g. "GET /a?b=1 HTTP/1.1".
        if (INSTANCE.useProxy(request, proxyType)) {
            sb.append(request.getUrl());
        } else {
            sb.append(INSTANCE.buildUrlPath(request.getUrl()));
        }
        sb.append(" HTTP/1.1");
        String requestLine = sb.toString();
        return requestLine;
    }

    public final boolean useProxy(HttpRequest request, Proxy.Type proxyType) {
        return !request.isHttps() && proxyType == Proxy.Type.HTTP;
    }

    public final String buildUrlPath(RequestUrl url) {
        String encodedPath = url.getEncodedPath();
        String encodedQuery = url.getEncodedQuery();
        // Only a null query omits the '?'; an empty but non-null query still adds it.
        if (encodedQuery != null) {
            return encodedPath + "?" + encodedQuery;
        }
        return encodedPath;
    }
}
