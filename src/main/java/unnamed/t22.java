package unnamed;

public final class t22 extends i82 {

    public final s22 d;

    /**
     * Only next is passed to the superclass; the guard is kept in d and consulted on every call to
     * c.
     */
    public t22(k82 node, k82 next, s22 guard) {
        super(next);
        this.d = guard;
    }

    @Override
    public Object c(k82 next) {
        return this.d.m() ? null : g82.a();
    }
}
