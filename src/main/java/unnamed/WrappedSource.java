package unnamed;

/**
 * 未激活状态，持有节点列表
 */
public final class WrappedSource implements ActiveState {
    /**
     * isActive is always false. toString describes the list as "New" only in debug mode.
     */
    public WrappedSource(ActiveListHead source) {
        this.source = source;
    }

    public final ActiveListHead source;

    @Override
    public ActiveListHead getSource() {
        return this.source;
    }

    @Override
    public String toString() {
        return CoroutineDebug.isDebugEnabled() ? getSource().describeList("New") : super.toString();
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
