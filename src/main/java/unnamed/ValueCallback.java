package unnamed;

public interface ValueCallback<V> extends Observer2<V> {
    interface Listener extends ValueSource {}
}
