/*
 * Implements a one-argument callback whose branch is fixed by an integer mode at construction,
 * with two untyped references whose types depend on that mode. In mode 0, each byte read from a
 * pipe leads to one queued registration being applied to the selector and its deferred result
 * being completed. In mode 1, one datagram is read into a pooled buffer and a coroutine on the IO
 * dispatcher processes it, so the callback returns quickly.
 */
package unnamed;

import app.ads.CoroutineUtils;
import app.core.net.dns.BufferPool;
import app.dns.ChannelSelector;
import app.dns.DnsForwarder;
import app.dns.HandlePacketCoroutine;
import app.dns.Registration;

import kotlinx.coroutines.CompletableDeferred;

import java.io.IOException;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.Pipe;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

/**
 * Selection key callback. Mode 0 drains the wake-up pipe and registers pending channels
 * with the selector; mode 1 receives a datagram and hands it to a packet handler.
 */
public final class ChannelKeyHandler extends Lambda implements Function1 {
    /**
     * Picks the branch in invoke; any value other than 0 or 1 throws.
     */
    public final int mode;
    /**
     * Mode 0: the pipe source channel. Mode 1: the forwarder.
     */
    public final Object primary;
    /**
     * Mode 0: the channel selector. Mode 1: the datagram channel.
     */
    public final Object secondary;

    public ChannelKeyHandler(int mode, Object primary, Object secondary) {
        super(1);
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (mode) {
                case 0: {
                    // A one-byte buffer makes each read take a single byte, so the loop runs once
                    // per byte and ends when read returns 0 or -1.
                    ByteBuffer buffer = ByteBuffer.allocate(1);
                    // One byte in the pipe per queued registration
                    while (((Pipe.SourceChannel) primary).read(buffer) > 0) {
                        Registration takeFirstOrNull = (Registration) ((ChannelSelector) secondary).pendingRegistrations.l();
                        ChannelSelector channelSelector = (ChannelSelector) secondary;
                        Registration registration = takeFirstOrNull;
                        // Register failures are caught per entry, so one failing channel does not
                        // stop the rest of the queue from draining.
                        try {
                            CompletableDeferred<SelectionKey> result = registration.result;
                            SelectableChannel channel = registration.channel;
                            int ops = registration.ops;
                            Function1<SelectionKey, Unit> block = registration.block;
                            // The block is passed as the key's attachment.
                            SelectionKey key = channel.register(channelSelector.selector, ops, block);
                            ((CompletableDeferred) result).complete(key);
                        } catch (Exception e) {
                            // Complete the pending result exceptionally
                            CompletableDeferred result = (CompletableDeferred) registration.result;
                            result.complete(new a0_2(e, false, 2));
                        }
                        // Without clearing, the full buffer would make the next read return 0 and
                        // end the loop after one registration.
                        buffer.clear();
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    DnsForwarder forwarder = (DnsForwarder) primary;
                    DatagramChannel channel = (DatagramChannel) secondary;
                    // The pooled buffer is handed on to the launched coroutine.
                    ByteBuffer buffer = ((BufferPool) forwarder.records.getValue()).acquire();
                    SocketAddress clientAddress = null;
                    try {
                        clientAddress = channel.receive(buffer);
                    } catch (Exception e) {
                        // A failed receive drops this datagram and launches no handler.
                        return Unit.INSTANCE;
                    }
                    // Limits the buffer to the bytes received and rewinds it for the handler.
                    buffer.flip();
                    CoroutineUtils.launch(forwarder, Dispatchers.getIO(), 0, new HandlePacketCoroutine(forwarder, buffer, channel, clientAddress, null), 2, null);
                    return Unit.INSTANCE;
                }
                default:
                    // Throwing null raises a NullPointerException.
                    throw null;
            }
        } catch (IOException e) {
            // The mode 0 pipe read is the I/O call not wrapped in its own catch.
            throw sneakyThrow(e);
        }
    }

    // invoke declares no checked exceptions, so I/O failures are rethrown unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates.
        throw (T) thrown;
    }
}
