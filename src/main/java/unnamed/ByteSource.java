package unnamed;

import java.util.List;

/**
 * Source of cached rule bytes for the auth guide.
 */
public interface ByteSource {
    boolean isAvailable();

    byte[] readBytes(String src, List<String> exists, long t);
}
