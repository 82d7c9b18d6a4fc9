/*
 * OkHttp logging sink that writes each interceptor message at debug level under the HTTP_LOG tag.
 * The ApiConfig argument is not used.
 */
package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    public HttpLogger(ApiConfig apiConfig) {

    }

    @Override
    public void log(String message) {
        Logger.tag("HTTP_LOG").debug(message);
    }
}
