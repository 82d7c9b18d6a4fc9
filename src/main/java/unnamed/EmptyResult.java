/*
 * Immutable holder for one value, printed as Empty[value].
 */
package unnamed;

public final class EmptyResult {

    public final Object value;

    public EmptyResult(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Empty[" + value + ']';
    }

}
