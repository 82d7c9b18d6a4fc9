/*
 * Immutable Lottie content model holding a name, two animatable float values, an animatable
 * transform and a hidden flag; toContent turns it into a RepeaterContent bound to the drawable and
 * layer. ShapeContentParser builds it for shapes of type rp.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import androidx.annotation.Nullable;

public class RepeaterModel implements ContentModel {
   public final String name;
   public final AnimatableFloatValue lineColor;
   public final AnimatableFloatValue lineWidth;
   public final AnimatableTransform dashPattern;
   public final boolean hidden;

   public RepeaterModel(String name, AnimatableFloatValue lineColor, AnimatableFloatValue lineWidth, AnimatableTransform dashPattern, boolean hidden) {
      this.name = name;
      this.lineColor = lineColor;
      this.lineWidth = lineWidth;
      this.dashPattern = dashPattern;
      this.hidden = hidden;
   }

   public AnimatableFloatValue getLineColor() {
      return this.lineColor;
   }

   public String getName() {
      return this.name;
   }

   public AnimatableFloatValue getLineWidth() {
      return this.lineWidth;
   }

   public AnimatableTransform getDashPattern() {
      return this.dashPattern;
   }

   public boolean isHidden() {
      return this.hidden;
   }

   @Override
   @Nullable
   public Content toContent(LottieDrawable floatSink, BaseLayer baseLayer) {
      // The model passes itself to a new RepeaterContent on each call; the hidden flag is not
      // checked here.
      return new RepeaterContent(floatSink, baseLayer, this);
   }
}
