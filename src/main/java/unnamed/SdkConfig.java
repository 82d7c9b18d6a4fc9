package unnamed;

/**
 * What an SdkInitializer2 is started with.
 */
public class SdkConfig {
}
