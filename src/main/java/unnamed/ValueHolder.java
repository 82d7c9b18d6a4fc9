/*
 * A plain mutable pair of a label and a count, with no behaviour.
 */
package unnamed;

public class ValueHolder {
	public String label;
	public int count;
}
