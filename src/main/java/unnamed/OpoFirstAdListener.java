/*
 * Listener for the first ad on the OPO screen. On show it logs and hides the loading view. On
 * close or show failure it logs and calls navigateNext, so the screen moves on whether or not the
 * ad could be shown.
 */
package unnamed;

import com.byteww.llqql.R;
import com.valtaza.mobile.outside.OPOActivity.OpoActivityHost;
import com.valtaza.mobile.widget.AdLoadingView;
import kotlin.jvm.internal.Intrinsics;

public final class OpoFirstAdListener extends AdListenerBase {
   public final OpoActivityHost host;

   public OpoFirstAdListener(OpoActivityHost host) {
      this.host = host;
   }

   @Override
   public void onAdFlyweightShow() {
      Logger.tag("OPOActivity").debug("OPO first ad show !!!", new Object[0]);
      ((AdLoadingView)this.host.getActivity()._$_findCachedViewById(R.id.loading_out_ad)).hide();
   }

   @Override
   public void onAdFlyweightClose() {
      Logger.tag("OPOActivity").debug("OPO first ad close !!!", new Object[0]);
      this.host.getActivity().navigateNext();
   }

   @Override
   public void onAdFlyweightShowFailure(AdError2 adError) {
      // Throws if adError is null, before anything is logged.
      Intrinsics.checkNotNullParameter(adError, "adError");
      Logger.tag("OPOActivity").debug("OPO first ad show failed !!!", new Object[0]);
      this.host.getActivity().navigateNext();
   }
}
