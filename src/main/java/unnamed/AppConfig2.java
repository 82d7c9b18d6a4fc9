package unnamed;

/**
 * The config ConfigHolder holds; nothing reads from it.
 */
public class AppConfig2 {
}
