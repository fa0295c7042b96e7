package app.dns;

import common.util.CoroutineUtils;

import e0.o;
import e0.s.g;
import e0.s.q.a.e;
import e0.s.q.a.h;
import e0.v.b.p;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

@e(c = "com.miderex.core.dns.ChannelMonitor$writeCompat$2", f = "ChannelMonitor.kt", l = {}, m = "invokeSuspend")
public final class WriteCompatAction extends h implements p {
    // The buffer is held by reference, so the caller must not reuse it until the write completes.
    public final WritableByteChannel channel;
    public final ByteBuffer buffer;

    public WriteCompatAction(WritableByteChannel channel, ByteBuffer buffer, g<? super WriteCompatAction> completion) {
        super(2, (g) completion);
        this.channel = channel;
        this.buffer = buffer;
    }

    @Override
    public final g<o> e(Object value, g<?> completion) {
        return (g<o>) (g) new WriteCompatAction(this.channel, this.buffer, (g) completion);
    }

    @Override
    public Object h(Object scope, Object completion) {
        try {
            g continuation = (g) completion;
            if (continuation != null) {
                continuation.getContext();
            }
            CoroutineUtils.throwOnFailure(o.a);
            // Only one write call: a non-blocking channel may take fewer bytes than remain, so
            // callers should check the returned count or buffer.remaining().
            int write = this.channel.write(this.buffer);
            return new Integer(write);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object l(Object result) {
        try {
            CoroutineUtils.throwOnFailure(result);
            // Advances the buffer position by the returned count; every copy made by e shares this
            // same buffer.
            int write = this.channel.write(this.buffer);
            return new Integer(write);
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
