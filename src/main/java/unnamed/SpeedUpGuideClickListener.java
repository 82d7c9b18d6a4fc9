/*
 * Click handler for a guide popup. It opens the speed-up screen with the stored request code,
 * adding the memory size when it is non-zero, then posts on the key_main_clean_guide_start_speed
 * channel, dismisses the popup and sends an analytics event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.valtaza.mobile.library.base.BaseActivity;
import com.valtaza.mobile.speed.SpeedUpActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedUpGuideClickListener implements View.OnClickListener {
       public final BaseActivity activity;
       public final PopupWindow popupWindow;
       public final long memorySize;
       public final int requestCode;

       @Override
       public void onClick(View v) {
          Intent intent = ActivityLauncher.createIntent(activity, SpeedUpActivity.class, 111, requestCode, 301);
          // Zero means no size is known, so the extra is left out and the target screen receives
          // none.
          if (this.memorySize != 0L) {
             intent.putExtra("key_memory_size", this.memorySize);
          }

          ActivityLauncher.startBusinessActivity(this.activity, intent, 60002, true);
          LiveEventBus.get("key_main_clean_guide_start_speed").post("");
          this.popupWindow.dismiss();


          Analytics.event(21, 1300).send();
       }

       public SpeedUpGuideClickListener(BaseActivity act, PopupWindow popupWindow, long memorySize, int requestCode) {
          Intrinsics.checkNotNullParameter(act, "act");
          Intrinsics.checkNotNullParameter(popupWindow, "popupWindow");
          this.activity = act;
          this.popupWindow = popupWindow;
          this.memorySize = memorySize;
          this.requestCode = requestCode;
       }
    }
