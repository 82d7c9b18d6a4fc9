/*
 * Wraps an OkHttp RealConnectionPool that runs its cleanup on the shared TaskRunner. The
 * no-argument form keeps up to 5 idle connections and closes each after 5 minutes of idleness. Any
 * other pool can be supplied directly.
 */
package unnamed;

import okhttp3.internal.connection.RealConnectionPool;
import okhttp3.internal.concurrent.TaskRunner;
import java.util.concurrent.TimeUnit;

public final class ConnectionPoolHolder {
   public final RealConnectionPool connectionPool;

   public final RealConnectionPool getConnectionPool() {
      return this.connectionPool;
   }

   public ConnectionPoolHolder(RealConnectionPool delegate) {
      this.connectionPool = delegate;
   }
   public ConnectionPoolHolder(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
      this(new RealConnectionPool(TaskRunner.INSTANCE, maxIdleConnections, keepAliveDuration,timeUnit));
   }

   public ConnectionPoolHolder() {
      this(5, 5L, TimeUnit.MINUTES);
   }
}
