/*
 * Supplies the fixed base URL that API requests are built on.
 */
package unnamed;

public abstract class ApiUrls {
    public static final String getBaseUrl() {
        return "https://api.example/v1/";
    }
}
