/*
 * Animator listener that starts the guide activity's finish animation when the animation ends; on
 * Android a cancelled animator also calls onAnimationEnd, so cancelling triggers it too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.valtaza.mobile.main.guide_2.MainGuideSpeedActivity;

public final class GuideAnimationListener extends AnimatorListenerAdapter {
   public final MainGuideSpeedActivity activity;

   public GuideAnimationListener(MainGuideSpeedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      this.activity.playFinishAnimation();
   }
}
