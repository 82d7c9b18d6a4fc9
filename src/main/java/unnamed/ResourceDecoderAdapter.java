package unnamed;

public class ResourceDecoderAdapter extends ResourceDecoderBase {
    /**
     * Passes null for the base class's second argument.
     */
    public ResourceDecoderAdapter(ResourceRegistry delegate) {
        super(delegate, null);
    }
}
