/*
 * A completion callback that passes its stored key and delay to DeviceInfoStore.uploadLogin on the
 * shared INSTANCE.
 */
package unnamed;

public final class ScheduledAction implements LoginCallback2 {
   public final String key;
   public final long delay;

   public ScheduledAction(String key, long delay) {
      this.key = key;
      this.delay = delay;
   }

   @Override
   public void onComplete() {
      DeviceInfoStore.uploadLogin(DeviceInfoStore.INSTANCE, this.key, this.delay);
   }
}
