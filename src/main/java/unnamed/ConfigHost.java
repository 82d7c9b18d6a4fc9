package unnamed;

/**
 * What a LogConfigCallback is made with; it reads nothing from it.
 */
public class ConfigHost {
}
