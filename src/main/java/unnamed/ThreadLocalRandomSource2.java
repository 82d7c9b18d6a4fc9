/*
 * RandomDelegate backed by the calling thread's ThreadLocalRandom. Each method looks up
 * ThreadLocalRandom.current() on every call, so results always come from the generator of the
 * thread making the call.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource2 extends RandomDelegate
{

	@Override
	public Random getDelegate() {
		ThreadLocalRandom s = ThreadLocalRandom.current();
		Intrinsics.checkExpressionValueIsNotNull(s, "ThreadLocalRandom.current()");
		return s;
	}

	@Override
	public double nextDouble(double until) {
		// The range methods forward directly to ThreadLocalRandom, which throws
		// IllegalArgumentException when until is not positive or from is not below until.
		return ThreadLocalRandom.current().nextDouble(until);
	}

	@Override
	public int nextInt(int from, int until) {
		return ThreadLocalRandom.current().nextInt(from, until);
	}

	@Override
	public long nextLong(long until) {
		return ThreadLocalRandom.current().nextLong(until);
	}

	@Override
	public long nextLong(long from, long until) {
		return ThreadLocalRandom.current().nextLong(from, until);
	}
}
