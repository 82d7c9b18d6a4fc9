package unnamed;

/**
 * Pairs a value holder with an integer index; both can be replaced.
 */
abstract public interface IndexedHolder {
    abstract public ValueHolderBase<?> getHolder();

    abstract public void setIndex(int index);

    abstract public void setHolder(ValueHolderBase<?> valueHolderBase);

    abstract public int getIndex();
}
