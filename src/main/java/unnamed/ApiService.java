package unnamed;

/**
 * What the app's Retrofit interfaces (AdRequestApi) extend; it declares nothing.
 */
public interface ApiService {
}
