package unnamed;

/**
 * What HttpLogger is made with; it reads nothing from it.
 */
public class ApiConfig {
}
