/*
 * Abstract holder pairing a thread with a timestamp, for subclasses to extend.
 */
package unnamed;

import java.util.List;

public abstract class ThreadSnapshot {
   public Thread thread;
   public long timestamp;

   public final String getDescription() {
      throw null;
   }

   public final List<StackTraceElement> getStackFrames() {
      throw null;
   }
}
