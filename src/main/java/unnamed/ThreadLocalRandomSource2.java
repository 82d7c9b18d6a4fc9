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
		double d1 = ThreadLocalRandom.current().nextDouble(until);
		return d1;
	}

	@Override
	public int nextInt(int from, int until) {
		// until is exclusive and must exceed from, or ThreadLocalRandom throws
		// IllegalArgumentException.
		int i =  ThreadLocalRandom.current().nextInt(from, until);
		return i;
	}

	@Override
	public long nextLong(long until) {
		long j =  ThreadLocalRandom.current().nextLong(until);
		return j;
	}

	@Override
	public long nextLong(long from, long until) {
		long j = ThreadLocalRandom.current().nextLong(from, until);
		return j;
	}
}
