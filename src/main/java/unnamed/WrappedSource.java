/*
 * Job state that is never active and only exposes its node list. In debug mode, toString prints
 * the list labelled New; otherwise it falls back to the default object text.
 */
package unnamed;

import kotlinx.coroutines.DebugKt;
import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

/**
 * 未激活状态，持有节点列表
 */
public final class WrappedSource implements Incomplete {
    public WrappedSource(NodeList source) {
        this.source = source;
    }

    public final NodeList source;

    @Override
    public NodeList getList() {
        return this.source;
    }

    @Override
    public String toString() {
        return DebugKt.getDEBUG() ? getList().getString("New") : super.toString();
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
