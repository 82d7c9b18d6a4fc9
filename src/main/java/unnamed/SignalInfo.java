package unnamed;

/**
 * The figures ItemOrderComparator orders entries by, highest first.
 */
public class SignalInfo {
    public int strength;
    public long level;
    public long frequency;
}
