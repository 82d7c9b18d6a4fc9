/*
 * Splits the input into the ranges between matches, one IntRange per gap plus a final tail range.
 * When matcher.length is positive, it yields at most that many ranges. hasNext and next share a
 * one-step lookahead: computeNext runs only while state is unknown, and next resets state so that
 * the following call computes again.
 */
package unnamed

class MatchIterator(private val matcher: CharSequenceMatches) : Iterator<IntRange> {
    private var nextRange: IntRange? = null

    // 0 -> not found, 1 -> found, -1 -> unknown
    private var state = -1
    private var nextSearchIndex: Int = matcher.start.coerceIn(0, matcher.input.length)
    private var lastEnd: Int = matcher.start.coerceIn(0, matcher.input.length)

    private var matchCount = 0

    private fun computeNext() {
        // A negative index means the tail range has already been produced, so iteration ends.
        if (nextSearchIndex < 0) {
            state = 0
            nextRange = null
        } else {
            // With a positive limit, the last allowed range takes the whole rest of the input. For
            // example, limit 2 on "a,b,c" with ',' as the match yields 0..0, then 2..4.
            if (matcher.length > 0 && ++matchCount >= matcher.length || nextSearchIndex > matcher.input.length) {
                nextRange = IntRange(lastEnd, matcher.input.lastIndex)
                nextSearchIndex = -1
            } else {
                val match = matcher.getNextMatch.invoke(matcher.input, nextSearchIndex)

                // When there are no more matches, the text from lastEnd to the end becomes the
                // last range.
                if (match == null) {
                    nextRange = IntRange(lastEnd, matcher.input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextRange = (lastEnd until index)

                    lastEnd = index + length
                    // After an empty match, the search moves ahead by one so the same position is
                    // not matched forever.
                    nextSearchIndex = lastEnd + if (length == 0) 1 else 0
                }
            }

            state = 1
        }
    }

    override fun hasNext(): Boolean {
        if (state == -1)
            computeNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1)
            computeNext()
        if (state == 0)
            throw NoSuchElementException()
        val result = nextRange as IntRange
        nextRange = null
        state = -1
        return result
    }
}
