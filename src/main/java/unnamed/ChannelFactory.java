/*
 * Chooses a kotlinx Channel implementation from a capacity and overflow policy, mirroring the
 * library's Channel() factory. createChannel$default is the defaulting entry: each set bit in mask
 * replaces one argument with its default before delegating to createChannel.
 */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.channels.ArrayChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.LinkedListChannel;
import kotlinx.coroutines.channels.RendezvousChannel;

public abstract class ChannelFactory {
   /**
    * Bit 1 forces capacity 0, bit 2 forces BufferOverflow.SUSPEND and bit 4 drops the
    * undelivered-element handler; for example mask 3 with any capacity yields createChannel(0,
    * SUSPEND, handler), which builds a RendezvousChannel. The marker argument is not read.
    */
   public static Channel createChannel$default(int capacity, BufferOverflow onOverflow, Function1 onUndeliveredElement, int mask, Object marker) {
      return createChannel((mask & 1) != 0 ? 0 : capacity, (mask & 2) != 0 ? BufferOverflow.SUSPEND : onOverflow, (mask & 4) != 0 ? null : onUndeliveredElement);
   }

   public static final <E> Channel<E> createChannel(int capacity, BufferOverflow onOverflow, Function1<? super E, Unit> onUndeliveredElement) {
      AbstractChannel channel;
      switch(capacity) {
         // With SUSPEND the capacity is Channel.Factory's default; any drop policy gets one slot.
         case Channel.BUFFERED:
            channel = new ArrayChannel(onOverflow == BufferOverflow.SUSPEND ? Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core() : 1, onOverflow, onUndeliveredElement);
            return channel;
         // The conflated capacity accepts only SUSPEND.
         case Channel.CONFLATED:
            if(onOverflow == BufferOverflow.SUSPEND) {
               channel = new kotlinx.coroutines.channels.ConflatedChannel(onUndeliveredElement);
               return channel;
            }else {
               throw new IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow".toString());
            }
         // With a drop policy a zero-capacity channel becomes a one-slot ArrayChannel that applies
         // that policy instead.
         case Channel.RENDEZVOUS:
            if(onOverflow == BufferOverflow.SUSPEND) {
               channel = new RendezvousChannel(onUndeliveredElement);
               return channel;
            }
            channel = new ArrayChannel(1, onOverflow, onUndeliveredElement);
            return channel;
         // Unlimited ignores onOverflow, since a linked list never fills.
         case Channel.UNLIMITED:
            channel = new LinkedListChannel(onUndeliveredElement);
            return channel;
      }

      // One slot with DROP_OLDEST shares the conflated implementation. Every other capacity,
      // including other negatives, goes to ArrayChannel.
      if(capacity == 1 && onOverflow == BufferOverflow.DROP_OLDEST) {
         channel = new kotlinx.coroutines.channels.ConflatedChannel(onUndeliveredElement);
         return channel;
      }else {
         // For example capacity 5 with DROP_LATEST gives a five-slot ArrayChannel, and capacity 1
         // with SUSPEND also lands here.
         channel = new ArrayChannel(capacity, onOverflow, onUndeliveredElement);
         return channel;
      }
   }
}
