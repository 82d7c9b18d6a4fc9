/*
 * Guide dialog that ignores outside touches and shows a LoadingDrawable as its text view
 * background, running it from show until dismiss. animateProgress starts an ad load and animates
 * an int from 0 to 100 over 1.5 seconds. Both the text view and the close icon are passed to
 * AdManager2.trackClick with the ad width and height given at construction. An ad show failure is
 * posted on a LiveEventBus key, and the static accessors expose the progress bar and
 * animateProgress to other classes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sofo.ttclean.R;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

public final class DeepCleanGuideDialog extends Dialog implements AdFlyweightCallback {
   public Activity activity;
   public int adWidth;
   public int adHeight;
   public TextView guideText;
   public ProgressBar progressBar;
   public final LoadingDrawable progressDrawable;

   public final Activity getActivity() {
      return this.activity;
   }

   public DeepCleanGuideDialog(Activity activity, int adWidth, int adHeight) {
      super(activity, R.style.common_dialog);
      this.activity = activity;
      this.adWidth = adWidth;
      this.adHeight = adHeight;
      Activity owner = this.activity;
      // activity must be non-null; checkNotNull throws before the drawable is built otherwise.
      Intrinsics.checkNotNull(owner);
      this.progressDrawable = new LoadingDrawable(owner);
      // initViews runs last, after progressDrawable exists, because it configures that drawable.
      this.initViews();
   }

   public final void initViews() {
      this.setCanceledOnTouchOutside(false);
      this.progressDrawable.setForegroundColor(Color.parseColor(""));
      LoadingDrawable drawable = this.progressDrawable;
      Context context = this.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "context");
      drawable.setRadius(context.getResources().getDimension(R.dimen.dp_21));
      this.setContentView(R.layout.dialog_main_guide_deep_clean);
      this.guideText = (TextView)this.findViewById(R.id.tv_main_guide_deep_clean);
      this.progressBar = (ProgressBar)this.findViewById(R.id.pb_main_guide_clean);
      TextView text = this.guideText;
      Intrinsics.checkNotNull(text);
      // With the drawable as the background, the start in show and the stop in dismiss drive what
      // the text view displays.
      text.setBackground(this.progressDrawable);
      text = this.guideText;
      Intrinsics.checkNotNull(text);
      text.setOnClickListener(new GuideClickListener(this));
      text = this.guideText;
      Intrinsics.checkNotNull(text);
      // Registers the text view with the stored ad size and code 330; the close icon below gets
      // code 331.
      AdManager2.getInstance().trackClick(text, this.adWidth, this.adHeight, 330, -1, null);
      this.findViewById(R.id.iv_main_guide_clean_close).setOnClickListener(new GuideCloseClickListener(this));
      AdManager2.getInstance().trackClick(this.findViewById(R.id.iv_main_guide_clean_close), this.adWidth, this.adHeight, 331, -1, null);
   }

   /**
    * Starts an ad load with AdStateListener and clears the text view's background and text. It
    * then animates linearly from 0 to 100 over 1500 ms, with ProgressUpdateListener and
    * AnimationEndListener receiving the updates and the end.
    */
   public final void animateProgress() {
      AdManager adManager = AdManager.companion.getInstance();
      adManager.loadAd("2050", 111, new AdStateListener(this));
      TextView text = this.guideText;
      Intrinsics.checkNotNull(text);
      text.setBackgroundColor(0);
      text = this.guideText;
      Intrinsics.checkNotNull(text);
      text.setText("");
      ValueAnimator animator = ValueAnimator.ofInt(new int[]{0, 100});
      animator.setDuration(1500L);
      animator.setInterpolator(new LinearInterpolator());
      animator.addUpdateListener(new ProgressUpdateListener(this));
      animator.addListener(new AnimationEndListener(this));
      animator.start();
   }

   @Override
   public void dismiss() {
      super.dismiss();
      // Stopping after super.dismiss pairs with the start in show.
      this.progressDrawable.stop();
   }

   @Override
   public void show() {
      super.show();
      this.progressDrawable.start();
   }

   /**
    * Click, show and close callbacks do nothing; only show failure acts.
    */
   public void onAdFlyweightClick() {
   }

   public void onAdFlyweightShow() {
   }

   public void onAdFlyweightClose() {
   }

   @Override
   public void onAdFlyweightShowFailure(AdError2 adError) {
      Intrinsics.checkNotNullParameter(adError, "adError");
      // Throws on a null adError first, then notifies observers of this event key that the ad
      // failed to show.
      LiveEventBus.get("key_main_clean_guide_dialog_ad_error").post("");
   }

   public static final ProgressBar getProgressBar(DeepCleanGuideDialog dialog) {
      return dialog.progressBar;
   }

   public static final void startProgress(DeepCleanGuideDialog dialog) {
      dialog.animateProgress();
   }
}
