/*
 * Pools 512-byte heap ByteBuffers on top of ObjectPool. acquire takes a pooled buffer or allocates
 * a new one, clears it and counts it as active. release clears it, lowers the count and puts it
 * back in the pool. activeCount rises by one on each acquire and falls by one on each non-null
 * release.
 */
package app.dns;

import app.proxy.util.ObjectPool;

import e0.v.c.j;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class Buffer512Pool extends ObjectPool<ByteBuffer> {
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final String name;

    public Buffer512Pool(String name, int startingCapacity) {
        super(startingCapacity);
        j.e(name, "name");
        this.name = name;
    }

    @Override
    public ByteBuffer create() {
        j.j("bufferPool_512_", this.name);
        ByteBuffer allocate = ByteBuffer.allocate(512);
        j.d(allocate, "allocate(Dns2Socks5Client.UDP_PACKET_SIZE)");
        return allocate;
    }

    public ByteBuffer acquire() {
        // An empty pool makes poll return null, so a new buffer is allocated. clear() then resets
        // position to 0 and limit to 512, whether the buffer is new or reused.
        ByteBuffer it = (ByteBuffer) this.pool.poll();
        if (it == null) {
            it = create();
        }
        ((Buffer) it).clear();
        this.activeCount.incrementAndGet();
        j.d(it, "buffer");
        return it;
    }

    public void release(ByteBuffer buffer) {
        // A null buffer is ignored and leaves activeCount unchanged.
        if (buffer != null) {
            ((Buffer) buffer).clear();
            this.activeCount.decrementAndGet();
            this.pool.offer(buffer);
        }
    }
}
