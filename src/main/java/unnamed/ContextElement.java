package unnamed;

public final class ContextElement extends AbstractContextElement {
    public boolean enabled = false;

    public static final Key Companion = new Key(null);

    public ContextElement() {
        super(Companion);
    }
}
