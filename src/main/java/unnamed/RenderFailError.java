package unnamed;

/**
 * The loaded ad could not be rendered.
 */
public final class RenderFailError extends AdError2 {
    public RenderFailError() {
        super(-21, "渲染失败");
    }
}
