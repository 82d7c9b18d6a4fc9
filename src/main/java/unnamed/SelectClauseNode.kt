/*
 * When accepted, this select clause node runs the builder's after-select step, tries to resume the
 * delegate, and records the outcome in the select state.
 */
package unnamed

class SelectClauseNode(
    @JvmField val builder: PreparedOperation
) : SelectNode() {

    override val continuation: AtomicOperation<*> get() = builder.delegate

    override fun tryAccept(state: Any?): Any? {
        state as SelectState
        builder.doAfterSelect()
        val affected = builder.delegate.tryResume(null)
        // The status becomes builder.result when the resume returns null, and UNDECIDED otherwise.
        // It changes only if this node is still the current status.
        SelectState.statusUpdater.compareAndSet(state, this, if (affected == null) {
            builder.result
        } else {
            UNDECIDED
        })
        return affected
    }
}
