/*
 * Logging entry points whose bodies are all empty, so every call does nothing.
 */
package unnamed;

public abstract class DebugLog {
   public static void log() {
   }

   public static void log(String message) {
   }

   public static void log(String message, Object obj) {
   }

   public static void log(String message, Object obj1, Object obj2, Object obj3) {
   }
}
