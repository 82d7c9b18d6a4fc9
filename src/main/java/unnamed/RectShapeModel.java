/*
 * Immutable Lottie rectangle model holding a name, an animated position and size, a corner radius
 * and a hidden flag. toContent turns it into a RoundedRectContent for the given drawable and
 * layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.animation.content.Content;
import android.graphics.PointF;

public class RectShapeModel implements ContentModel {
    public final String name;
    /**
     * Position is typed as a KeyframeProvider, not an AnimatablePointValue, so any provider of
     * PointF keyframes can be passed in.
     */
    public final KeyframeProvider<PointF, PointF> position;
    public final AnimatablePointValue size;
    public final AnimatableFloatValue cornerRadius;
    public final boolean hidden;

    public RectShapeModel(String name, KeyframeProvider<PointF, PointF> position, AnimatablePointValue size, AnimatableFloatValue cornerRadius, boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = hidden;
    }

    public AnimatableFloatValue getCornerRadius() {
        return cornerRadius;
    }

    public String getName() {
        return name;
    }

    public KeyframeProvider<PointF, PointF> getPosition() {
        return position;
    }

    public AnimatablePointValue getSize() {
        return size;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        // Only position and size are printed; name, corner radius and hidden are left out.
        return "RectangleShape{position=" + position + ", size=" + size + '}';
    }

    /**
     * Each call creates a new content object that keeps this model as its source.
     */
    @Override
    public Content toContent(LottieDrawable floatSink, BaseLayer baseLayer) {
        return new RoundedRectContent(floatSink, baseLayer, this);
    }
}
