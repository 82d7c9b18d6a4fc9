package unnamed;

import com.valtaza.mobile.library.ad.flyweight.flyweight.AbsAdFlyweight;

public final class FlyweightHolder implements AdBatchListener {
   public final AdFallOutAdapter host;

   public FlyweightHolder(AdFallOutAdapter host) {
      this.host = host;
   }

   /**
    * AbsAdFlyweight values go to the ready block and any other flyweight goes to the fallback
    * block.
    */
   @Override
   public void onAdReady(AdFlyweight flyweight) {
      // both branches run on the main dispatcher
      if (flyweight instanceof AbsAdFlyweight) {
         // GlobalScope coroutines are not tied to the host's lifecycle.
         BuildersKt.launch$default(GlobalScope.INSTANCE, CoroutineScopes.getMainDispatcher(), null, new OnFlyweightReadyBlock(this, flyweight, null), 2, null);
      } else {
         BuildersKt.launch$default(GlobalScope.INSTANCE, CoroutineScopes.getMainDispatcher(), null, new OnFlyweightFallbackBlock(this, null), 2, null);
      }
   }
}
