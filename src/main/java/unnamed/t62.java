package unnamed;

public abstract class t62 implements y32 {
    /**
     * Public and mutable; subclasses inherit it and still have to implement the y32 methods.
     */
    public eu1 a;
}
