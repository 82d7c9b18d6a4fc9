package unnamed;

/**
 * Immutable shape-path model; toContent builds a PathShapeContent bound to the given drawable and
 * layer.
 */
public class ShapePath2 implements ContentModel2 {
    public final String name;
    public final int index;
    public final ShapePathValue pathType;
    public final boolean closed;

    public ShapePath2(String name, int index, ShapePathValue pathType, boolean closed) {
        this.name = name;
        this.index = index;
        this.pathType = pathType;
        this.closed = closed;
    }

    public String getName() {
        return name;
    }

    public ShapePathValue getPathType() {
        return pathType;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public String toString() {
        // Only name and index are printed; pathType and closed are left out.
        return "ShapePath{" +
                "name=" + name +
                ", index=" + index +
                '}';
    }

    @Override
    public ContentModel toContent(FloatSink lottieDrawable, BaseLayer baseLayer) {
        return new PathShapeContent(lottieDrawable, baseLayer, this);
    }
}
