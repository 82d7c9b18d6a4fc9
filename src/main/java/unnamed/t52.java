package unnamed;

public abstract class t52 implements y32<Object> {
    @Override
    public abstract Object a(z32 collector, ks1 continuation);
}
