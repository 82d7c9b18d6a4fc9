package unnamed;

/**
 * What SdkInitializer.initCrashReporter hands, with the base context, to OaidProvider.init.
 */
public final class CrashConfig {
}
