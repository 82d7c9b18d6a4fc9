/*
 * Mutable holder pairing a label with a count; it has no behaviour.
 */
package unnamed;

public class LabeledValue {

    public String label;
    public int count;
}
