/*
 * Wraps SocketChannel.read on the bound channel as a one-argument function. invoke casts its
 * argument to ByteBuffer and returns the boxed number of bytes read, or -1 at end of stream.
 */
package app.proxy.qos;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;


public final class SocketReadFunction extends FunctionReferenceImpl implements Function1<Object, Object> {
    public SocketReadFunction(SocketChannel socketChannel) {
        super(1, socketChannel, SocketChannel.class, "read", "read(Ljava/nio/ByteBuffer;)I", 0);
    }

    @Override
    public Object invoke(Object obj) {
        try {
            ByteBuffer byteBuffer = (ByteBuffer) obj;
            return ((SocketChannel) this.b_3).read(byteBuffer);
        } catch (Throwable throwable) {
            // IOException and other checked exceptions pass through sneakyThrow unchanged and
            // undeclared, so callers see the original exception type rather than a wrapper.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
