package unnamed;

/**
 * Holds a mutable timestamp that can be reassigned after construction.
 */
public final class TimestampedKey extends ValueHolderBase<ListValue> {
    public long timestamp;

    public TimestampedKey(long timestamp) {
        this.timestamp = timestamp;
    }

}
