package app.dns;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The job HostStats launches for a sent packet: queues a pending entry with the send time as its
 * id, dropping the oldest entry when the queue is full.
 */
public final class PacketSentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HostStats stats;
    public final long time;

    public PacketSentCoroutine(HostStats stats, long time, Continuation continuation) {
        super(2, continuation);
        this.stats = stats;
        this.time = time;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PacketSentCoroutine(this.stats, this.time, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new PacketSentCoroutine(this.stats, this.time, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        CacheEntry entry = new CacheEntry(this.time);
        synchronized (this.stats.lock) {
            if (!this.stats.lruQueue.offerLast(entry)) {
                this.stats.lruQueue.pollFirst();
                this.stats.lruQueue.offerLast(entry);
            }
        }
        return Unit.INSTANCE;
    }
}
