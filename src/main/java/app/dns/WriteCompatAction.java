/*
 * Coroutine body that performs one write of buffer to channel and returns the byte count as an
 * Integer. invoke runs the write directly on this instance rather than creating a new one.
 * invokeSuspend first checks the result handed to it. A single write may take only part of the
 * buffer, advancing its position by the returned count.
 */
package app.dns;

import app.ads.CoroutineUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.core.dns.ChannelMonitor$writeCompat$2", f = "ChannelMonitor.kt", l = {}, m = "invokeSuspend")
public final class WriteCompatAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WritableByteChannel channel;
    public final ByteBuffer buffer;

    public WriteCompatAction(WritableByteChannel channel, ByteBuffer buffer, Continuation<? super WriteCompatAction> completion) {
        super(2, (Continuation) completion);
        this.channel = channel;
        this.buffer = buffer;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new WriteCompatAction(this.channel, this.buffer, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The scope argument is unused, and the context is fetched but not kept.
        try {
            Continuation continuation = (Continuation) completion;
            if (continuation != null) {
                continuation.getContext();
            }
            CoroutineUtils.throwOnFailure(Unit.INSTANCE);
            // The count may be 0, for example on a non-blocking channel whose send buffer is full.
            int write = this.channel.write(this.buffer);
            return new Integer(write);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only IOException is caught and rethrown unchanged. Runtime exceptions pass through on
        // their own.
        try {
            CoroutineUtils.throwOnFailure(result);
            int write = this.channel.write(this.buffer);
            return new Integer(write);
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original exception is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
