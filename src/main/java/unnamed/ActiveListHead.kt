/*
 * Sentinel head of a circular linked list that reports itself as an active state whose list is
 * itself. In debug mode its string form lists the items it holds.
 */
package unnamed

internal class ActiveListHead : HeadNode(), ActiveState {

    public override val isActive: Boolean
        get() = true

    public override val list: ActiveListHead
        get() = this

    fun describeList(s: String): String {
        val sb: StringBuilder = StringBuilder().append("List{").append(s)
                .append("}[")
        var removed2: LinkedNode2 = this.next as LinkedNode2
        var first = true
        // The walk stops on returning to this head and skips nodes that are not ListItem2. So
        // items a and b give List{Active}[a, b], and an empty list gives List{Active}[].
        while (removed2 as Any != this) {
            if (removed2 is ListItem2) {
                val node = removed2 as? ListItem2
                if (first) first = false
                else sb.append(", ")
                sb.append(node as Any)
            }
            removed2 = removed2.nextNode
        }
        val appendln = sb.append("]").toString()
        return appendln
    }

    public override fun toString(): String {
        return if (CoroutineDebug.isDebugEnabled()) this.describeList("Active")
        else super.toString()
    }
}
