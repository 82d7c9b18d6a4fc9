package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.valtaza.mobile.library.ad.flyweight.flyweight.AbsAdFlyweight;

public final class FlyweightHolder implements AdBatchListener {
   public static final Handler MAIN = new Handler(Looper.getMainLooper());
   public final AdFallOutAdapter host;

   public FlyweightHolder(AdFallOutAdapter host) {
      this.host = host;
   }

   /**
    * AbsAdFlyweight values go to the ready block and any other flyweight goes to the fallback
    * block.
    */
   @Override
   public void onResult(AdFlyweight flyweight) {
      // both branches run on the main thread
      if (flyweight instanceof AbsAdFlyweight) {
         // The posted runs are not tied to the host's lifecycle.
         MAIN.post(new OnFlyweightReadyBlock(this, flyweight));
      } else {
         MAIN.post(() -> new AdFailedSuspendLambda(this).invokeSuspend());
      }
   }
}
