/*
 * Pools 250-byte heap ByteBuffers through ObjectPool. create allocates a new buffer on each call.
 * release clears a buffer, decrements activeCount and offers it back to the pool for reuse.
 */
package app.dns;

import app.proxy.util.ObjectPool;

import e0.v.c.j;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class SmallBufferPool extends ObjectPool<ByteBuffer> {
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final String name;

    public SmallBufferPool(String name, int startingCapacity) {
        super(startingCapacity);
        j.e(name, "name");
        this.name = name;
    }

    @Override
    public ByteBuffer create() {
        j.j("SmallBufferPool512_", this.name);
        // Each call yields a new buffer with position 0 and limit 250.
        ByteBuffer allocate = ByteBuffer.allocate(250);
        j.d(allocate, "allocate(250)");
        return allocate;
    }

    public void release(ByteBuffer buffer) {
        // A null buffer is skipped and leaves activeCount unchanged. Clearing before offering
        // means the next user sees the full 250 bytes.
        if (buffer != null) {
            ((Buffer) buffer).clear();
            this.activeCount.decrementAndGet();
            this.pool.offer(buffer);
        }
    }
}
