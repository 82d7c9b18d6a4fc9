package unnamed;

public class HeadNode extends LinkedNode2{
    /**
     * Returns `false` since [head][HeadNode] can't be removed.
     *
     * @return false
     */
    @Override
    public boolean isRemovable(){
        return false;
    }
    @Override
    public final boolean remove(){
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
