package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SocketHostResolver {
    public SocketHostResolver() {
    }

    // Prefers the resolved IP address and falls back to the host name.
    public final String socketHost(InetSocketAddress socketAddress) {
        // getAddress is null for an unresolved address. In that case the host name is returned as
        // given, with no lookup.
        InetAddress address = socketAddress.getAddress();
        if (address != null) {
            String hostAddress = address.getHostAddress();
            return hostAddress;
        }
        String hostName = socketAddress.getHostName();
        return hostName;
    }
}
