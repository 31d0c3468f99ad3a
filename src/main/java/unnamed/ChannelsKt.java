/*
 * Picks a coroutine channel implementation from a capacity code and an overflow policy.
 * createChannel switches on the capacity code. Under the SUSPEND policy it builds a
 * BufferedChannel; any other policy gives a ConflatedBufferedChannel. createChannel$default fills
 * omitted arguments from a bitmask and then delegates. For example, mask 3 yields capacity 0 with
 * SUSPEND, which is a rendezvous BufferedChannel of size 0.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ConflatedBufferedChannel;

public final class ChannelsKt {
    // capacity -2 = buffered with default size, -1 = conflated, 0 = rendezvous, Integer.MAX_VALUE = unlimited
    public static final <E> Channel<E> createChannel(int capacity, BufferOverflow onBufferOverflow, Function1<? super E, Unit> onUndeliveredElement) {

        // Only the four listed codes are special; every other value goes to default unchanged.
        switch (capacity) {
            case -2:
                // A non-SUSPEND overflow policy turns the default-size buffer into a
                // ConflatedBufferedChannel of capacity 1, not of the default size.
                return onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel<>(Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core(), onUndeliveredElement) : new ConflatedBufferedChannel<>(1, onBufferOverflow, onUndeliveredElement);

            case -1:
                // Conflated mode fixes its own policy, so the only policy accepted here is
                // SUSPEND.
                if (onBufferOverflow != BufferOverflow.SUSPEND) {
                    String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow";
                    throw new IllegalArgumentException(message.toString());
                }

                // The caller's SUSPEND is replaced: a conflated channel keeps one slot and drops
                // the older element.
                return new ConflatedBufferedChannel<>(1, BufferOverflow.DROP_OLDEST, onUndeliveredElement);

            case 0:
                // With a non-SUSPEND policy, zero capacity becomes a one-slot
                // ConflatedBufferedChannel using that policy.
                return onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel<>(0, onUndeliveredElement) : new ConflatedBufferedChannel<>(1, onBufferOverflow, onUndeliveredElement);

            case Integer.MAX_VALUE:
                // The overflow policy is ignored here.
                return new BufferedChannel<>(Integer.MAX_VALUE, onUndeliveredElement);

            default:
                return onBufferOverflow == BufferOverflow.SUSPEND ? new BufferedChannel<>(capacity, onUndeliveredElement) : new ConflatedBufferedChannel<>(capacity, onBufferOverflow, onUndeliveredElement);
        }
    }

    // Each set bit in mask replaces the matching argument with its default value
    public static Channel createChannel$default(int capacity, BufferOverflow onBufferOverflow, Function1 onUndeliveredElement, int mask, Object marker) {
        // Bit 1 means capacity, bit 2 means policy and bit 4 means callback; mask 5 keeps only the
        // caller's policy.
        if ((mask & 1) != 0) {
            capacity = 0;
        }

        if ((mask & 2) != 0) {
            onBufferOverflow = BufferOverflow.SUSPEND;
        }

        if ((mask & 4) != 0) {
            onUndeliveredElement = null;
        }

        return createChannel(capacity, onBufferOverflow, onUndeliveredElement);
    }
}
