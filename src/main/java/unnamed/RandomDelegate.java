/*
 * Adapts a java.util.Random supplied by a subclass to Kotlin's Random, passing each overridden
 * call to getDelegate().
 */
package unnamed;

import kotlin.random.Random;
import kotlin.random.RandomKt;

public abstract class RandomDelegate extends Random {
	public abstract java.util.Random getDelegate();

	@Override
	public int nextBits(int bitCount) {
		// Keeps the top bitCount bits of a 32-bit nextInt; for example, bitCount 8 yields bits 31
		// to 24 as a value from 0 to 255.
		return RandomKt.takeUpperBits(getDelegate().nextInt(), bitCount);
	}

	@Override
	public boolean nextBoolean() {
		return getDelegate().nextBoolean();
	}

	@Override
	public byte[] nextBytes(byte[] array) {
		// Fills the passed array in place and returns that same array.
		getDelegate().nextBytes(array);
		return array;
	}

	@Override
	public double nextDouble() {
		return getDelegate().nextDouble();
	}

	@Override
	public float nextFloat() {
		return getDelegate().nextFloat();
	}

	@Override
	public int nextInt() {
		return getDelegate().nextInt();
	}

	@Override
	public long nextLong() {
		return getDelegate().nextLong();
	}

	@Override
	public int nextInt(int bound)
	{
		// java.util.Random throws IllegalArgumentException when bound is 0 or less.
		return getDelegate().nextInt(bound);
	}

}
