package unnamed;

/**
 * Abstract Handler2; handle takes the caller's Continuation and returns an Object result.
 */
public abstract class ChannelFlowCollector implements Handler2 {

   @Override
   public abstract Object handle(Request2 request, Continuation c);
}
