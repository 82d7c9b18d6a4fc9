/*
 * Named list of Lottie content models with a hidden flag. When rendered, toContent wraps the group
 * in a ContentGroup tied to the given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.animation.content.Content;
import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel {
    public final String name;
    public final List<ContentModel> shapes;

    public boolean isHidden() {
        return hidden;
    }

    public final boolean hidden;

    public ShapeGroup(String name, List<ContentModel> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    public List<ContentModel> getShapes() {
        return shapes;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Lists the shapes through Arrays.toString, so each model's own toString appears; the
        // hidden flag is left out.
        return "ShapeGroup{" + "name='" + name + '\'' + " Shapes: " + Arrays.toString(shapes.toArray()) + '}';
    }

    @Override
    public Content toContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return new ContentGroup(lottieDrawable, baseLayer, this);
    }
}
