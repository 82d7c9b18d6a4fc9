package unnamed;

import java.util.concurrent.TimeUnit;

public final class ConnectionPoolHolder {
   public final ConnectionPoolDelegate connectionPool;

   public final ConnectionPoolDelegate getConnectionPool() {
      return this.connectionPool;
   }

   public ConnectionPoolHolder(ConnectionPoolDelegate delegate) {
      this.connectionPool = delegate;
   }
   public ConnectionPoolHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
      // Every pool built this way shares TaskRunner.INSTANCE.
      this(new ConnectionPoolDelegate(TaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration,timeUnit));
   }

   public ConnectionPoolHolder() {
      // By default it keeps at most 5 idle connections, each for up to 5 minutes.
      this(5, 5L, TimeUnit.MINUTES);
   }
}
