/*
 * Single-method contract for supplying an OkHttp Protocol value.
 */
package unnamed;

import okhttp3.Protocol;

public interface ProtocolProvider {
    Protocol getProtocol();
}
