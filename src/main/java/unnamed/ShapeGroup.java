package unnamed;

import java.util.Arrays;
import java.util.List;

public class ShapeGroup implements ContentModel2 {
    public final String name;
    public final List<ContentModel2> shapes;

    public boolean isHidden() {
        return hidden;
    }

    public final boolean hidden;

    public ShapeGroup(String name, List<ContentModel2> shapes, boolean hidden) {
        this.name = name;
        this.shapes = shapes;
        this.hidden = hidden;
    }

    public List<ContentModel2> getShapes() {
        return shapes;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ShapeGroup{" + "name='" + name + '\'' + " Shapes: " + Arrays.toString(shapes.toArray()) + '}';
    }

    @Override
    public ContentModel toContent(FloatSink lottieDrawable, BaseLayer baseLayer) {
        return new ContentGroup(lottieDrawable, baseLayer, this);
    }
}
