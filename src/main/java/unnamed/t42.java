package unnamed;

public abstract class t42 implements y32 {
    /**
     * Redeclared abstract, so concrete subclasses must supply a themselves.
     */
    @Override
    public abstract Object a(z32 collector, ks1 continuation);
}
