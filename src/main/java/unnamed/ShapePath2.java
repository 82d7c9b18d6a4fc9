/*
 * Lottie content model for a named, indexed shape path, holding its shape data and a closed flag.
 * toContent turns it into a PathShapeContent bound to the given drawable and layer.
 */
package unnamed;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ShapeData;

public class ShapePath2 implements ContentModel {
    public final String name;
    public final int index;
    public final ShapeData pathType;
    public final boolean closed;

    public ShapePath2(String name, int index, ShapeData pathType, boolean closed) {
        this.name = name;
        this.index = index;
        this.pathType = pathType;
        this.closed = closed;
    }

    public String getName() {
        return name;
    }

    public ShapeData getPathType() {
        return pathType;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public String toString() {
        // Prints only the name and index, under a "ShapeData" label.
        return "ShapeData{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }

    @Override
    public Content toContent(LottieDrawable lottieDrawable, BaseLayer baseLayer) {
        return new PathShapeContent(lottieDrawable, baseLayer, this);
    }
}
