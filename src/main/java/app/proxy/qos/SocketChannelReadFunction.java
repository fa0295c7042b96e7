/*
 * Exposes SocketChannel.read as a Function1. invoke fills the supplied ByteBuffer from the channel
 * and returns the count read, which is -1 at end of stream.
 */
package app.proxy.qos;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SocketChannelReadFunction extends FunctionReferenceImpl implements Function1<Object, Object> {
    public SocketChannelReadFunction(SocketChannel socketChannel) {
        super(1, socketChannel, SocketChannel.class, "read", "read(Ljava/nio/ByteBuffer;)I", 0);
    }

    @Override
    public Object invoke(Object value) {
        try {
            ByteBuffer byteBuffer = (ByteBuffer) value;
            return ((SocketChannel) this.b_3).read(byteBuffer);
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked IOException from read leave invoke as is, without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
