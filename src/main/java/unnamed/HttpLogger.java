package unnamed;

public class HttpLogger implements HttpMessageLogger {

    public HttpLogger(ApiConfig apiConfig) {

    }

    @Override
    public void log(String message) {
        // Every message goes to the HTTP_LOG tag at debug level.
        Logger.tag("HTTP_LOG").debug(message);
    }
}
