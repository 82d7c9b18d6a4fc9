package unnamed;

/**
 * Adds no members; it only combines the two interfaces it extends.
 */
public interface ContentNode extends g3, l1 {
}
