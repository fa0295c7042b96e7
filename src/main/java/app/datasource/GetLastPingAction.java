/*
 * Suspend lambda that looks up a ping value for one key in two in-memory queues of AdStateStore,
 * an Integer queue and a Long time queue, and returns the ping only when its time is at most ten
 * minutes old, else -100.
 */
package app.datasource;

import app.pair.MutablePair;
import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider$getLastPing$2", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class GetLastPingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ String $key;

    public GetLastPingAction(String key, Continuation completion) {
        super(2, completion);
        this.$key = key;
    }

    @Override
    public final Continuation<Unit> create(Object receiver, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new GetLastPingAction(this.$key, completion);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        // Each invoke builds a fresh instance through create and runs it at once with Unit as the
        // resume value; the receiver is ignored.
        return ((GetLastPingAction) (Object) create(receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        Iterable intCache = AdStateStore.intCacheQueue;
        MutablePair intEntry = null;
        // Keeps the first pair whose first equals the key; Intrinsics.areEqual is null-safe, and a
        // non-MutablePair item would fail the cast.
        for (Object item : intCache) {
            if (Intrinsics.areEqual(((MutablePair) item).first, this.$key)) {
                intEntry = (MutablePair) item;
                break;
            }
        }
        // -1 is the default when no entry or no stored Integer exists.
        int intValue = -1;
        if (intEntry != null) {
            Integer storedPing = (Integer) intEntry.second;
            if (storedPing != null) {
                intValue = storedPing;
            }
        }
        Iterable longCache = AdStateStore.longCacheQueue;
        MutablePair longEntry = null;
        for (Object item : longCache) {
            if (Intrinsics.areEqual(((MutablePair) item).first, this.$key)) {
                longEntry = (MutablePair) item;
                break;
            }
        }
        long longValue;
        Long storedTime;
        if (longEntry != null && (storedTime = (Long) longEntry.second) != null) {
            longValue = storedTime;
        } else {
            longValue = -1L;
        }
        // -100 when no ping time is known or it is older than ten minutes
        int ping = (longValue == -1L || System.currentTimeMillis() - longValue > 600000L) ? -100 : intValue;
        return new Integer(ping);
    }
}
