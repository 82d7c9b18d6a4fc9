/*
 * A byte source that always reports itself unavailable and returns an empty array for every read;
 * it ignores the manager argument.
 */
package unnamed;

import java.util.List;

public class EmptyCacheSource implements ByteSource {

    public EmptyCacheSource(AuthGuideManager manager) {

    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public byte[] readBytes(String src, List<String> exists, long t) {
        return new byte[0];
    }
}
