/*
 * Presents the match ranges within a character sequence as a Kotlin Sequence of IntRange. Each
 * call to iterator builds a new MatchIterator over this object, so the sequence can be walked more
 * than once. The input, start, length and getNextMatch function fixed at construction are what
 * that iterator works from, and the static getters expose them to it.
 */
package unnamed;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.sequences.Sequence;
import kotlin.ranges.IntRange;

public final class CharSequenceMatches implements Sequence<IntRange> {
	public final CharSequence input;
	public final int start;
	public final int length;
	public final BiInvoker<CharSequence, Integer, Pair<Integer, Integer>> getNextMatch;

	public CharSequenceMatches(CharSequence input, final int start, int length, BiInvoker<? super CharSequence, ? super Integer, Pair<Integer, Integer>> getNextMatch) {
		this.input = input;
		this.start = start;
		this.length = length;
		// The unchecked cast drops the wildcard bounds; with generic erasure it does no check at
		// run time.
		this.getNextMatch = (BiInvoker<CharSequence, Integer, Pair<Integer, Integer>>) getNextMatch;
	}

	public static final BiInvoker getGetNextMatch(CharSequenceMatches matches) {
		return matches.getNextMatch;
	}

	public static final CharSequence getInput(CharSequenceMatches matches) {
		return matches.input;
	}

	public static final int getLength(CharSequenceMatches matches) {
		return matches.length;
	}

	public static final int getStart(CharSequenceMatches matches) {
		return matches.start;
	}

	@Override
	public Iterator<IntRange> iterator() {
		return new MatchIterator(this);
	}
}
