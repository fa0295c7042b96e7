package app.proxy.qos;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public final class SocketChannelReadAdapter extends e0.v.c.i implements e0.v.b.l {
    public SocketChannelReadAdapter(SocketChannel socketChannel) {
        super(1, socketChannel, SocketChannel.class, "read", "read(Ljava/nio/ByteBuffer;)I", 0);
    }

    @Override
    public Object j(Object value) {
        try {
            ByteBuffer byteBuffer = (ByteBuffer) value;
            // Returns the byte count from SocketChannel.read, or -1 at end of stream. The bound
            // receiver must be a SocketChannel.
            return ((SocketChannel) this.b_3).read(byteBuffer);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets IOException pass through unwrapped, though j declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
