package unnamed;

import io.reactivex.rxjava3.functions.Function;

/**
 * Reads a system property by name; null when it is not set.
 */
public final class SystemPropertyFunction implements Function<String, String> {
    @Override
    public String apply(String key) {
        return System.getProperty(key);
    }
}
