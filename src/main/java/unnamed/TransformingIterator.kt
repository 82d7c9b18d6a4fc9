package unnamed

/**
 * Iterator over a sequence whose next element is computed from the previous one.
 */
class TransformingIterator(private val sequence: GeneratedSequence<Any?>) : Iterator<Any?> {
    private var nextValue: Any? = null

    // -2: not started, -1: value consumed, 0: finished, 1: value ready
    private var state: Int = -2

    fun calcNext() {
        // The first value comes from initialValue, and each later one is derived from the previous
        // value.
        val v = if (state == -2) sequence.initialValue.invoke() else sequence.nextValue.invoke(nextValue!!)
        nextValue = v
        // A null value ends the sequence, so null is never returned.
        state = if (v == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) calcNext()
        return state == 1
    }

    override fun next(): Any? {
        if (state < 0) calcNext()
        if (state == 0) throw NoSuchElementException()
        val r = nextValue!!
        state = -1
        return r
    }
}
