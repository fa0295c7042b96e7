package app.dns;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The job HostStats launches for a packet: runs packetOkCoroutine for the packet sent at time.
 */
public final class PacketOkCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HostStats stats;
    public final long time;
    public int label;

    public PacketOkCoroutine(HostStats stats, long time, Continuation continuation) {
        super(2, continuation);
        this.stats = stats;
        this.time = time;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PacketOkCoroutine(this.stats, this.time, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PacketOkCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            CoroutineUtils.throwOnFailure(obj);
            this.label = 1;
            if (PacketOkCoroutineKt.packetOkCoroutine(this.stats, this.time, this) == suspended) {
                return suspended;
            }
        } else {
            CoroutineUtils.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
