package unnamed

// Holds no element, a single element, or an ArrayList of elements in one field
internal inline class ListAppender<E>(private val holder: Any? = null) {
    fun appendValue(value: E): ListAppender<E> {
        assert(value !is List<*>) // a list cannot be stored as a single element
        // A null holder means empty, so appending null leaves it empty.
        return when (holder) {
            null -> ListAppender(value)
            is ArrayList<*> -> {
                (holder as ArrayList<E>).add(value)
                // The existing list is mutated in place and then rewrapped.
                ListAppender(holder)
            }
            else -> {
                // Second element: move both into a new list
                val list = ArrayList<E>(4)
                list.add(holder as E)
                list.add(value)
                ListAppender(list)
            }
        }
    }
}
