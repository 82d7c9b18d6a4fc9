/*
 * Abstract Thread subtype that declares no members of its own.
 */
package unnamed;

public abstract class WorkerThread2 extends Thread {}
