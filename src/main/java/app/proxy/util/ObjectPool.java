package app.proxy.util;

import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class ObjectPool<T> {
    public ConcurrentLinkedQueue<T> pool;

    // Pre-fills the pool with the given number of instances.
    public ObjectPool(int i) {
        this.pool = new ConcurrentLinkedQueue<>();
        for (int i2 = 0; i2 < i; i2++) {
            // create() runs inside this constructor, before subclass fields are initialized.
            this.pool.add(create());
        }
    }

    public abstract T create();
}
