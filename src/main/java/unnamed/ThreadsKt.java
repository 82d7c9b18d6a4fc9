/*
 * Builds a BlockThread that runs the given block, applies the optional settings, and starts it if
 * requested. The second overload replaces the arguments selected by a bit mask with their
 * defaults, then calls the first.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public abstract class ThreadsKt
{

	public static final Thread createThread(boolean start, boolean isDaemon, ClassLoader contextClassLoader, String name, int priority, Function0<Unit> block) {
		Intrinsics.checkParameterIsNotNull(block, "block");
		Thread thread = new BlockThread(block);
		if (isDaemon)
		{
			thread.setDaemon(true);
		}

		// A priority of 0 or below keeps the inherited priority; values above Thread.MAX_PRIORITY
		// make setPriority throw.
		if (priority > 0)
		{
			thread.setPriority(priority);
		}

		if (name != null)
		{
			thread.setName(name);
		}

		if (contextClassLoader != null)
		{
			thread.setContextClassLoader(contextClassLoader);
		}

		// Start comes last because setDaemon throws once a thread has started.
		if (start)
		{
			thread.start();
		}

		return thread;
	}

	// Each set bit in mask means the matching argument takes its default value.
	public static Thread createThread(boolean start, boolean daemon, ClassLoader contextClassLoader, String name, int priority, Function0 block, int mask, Object object) {
		// For example, mask 17 (bits 1 and 16) forces start to true and priority to -1 but keeps
		// the passed daemon, loader and name; object is never read.
		if ((mask & 1) != 0)
		{
			start = true;
		}

		if ((mask & 2) != 0)
		{
			daemon = false;
		}

		if ((mask & 4) != 0)
		{
			contextClassLoader = null;
		}

		if ((mask & 8) != 0)
		{
			name = null;
		}
		if ((mask & 16) != 0)
			priority = -1;
		return createThread(start, daemon, contextClassLoader, name, priority, block);
	}
}
