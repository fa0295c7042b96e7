/*
 * Records a host's latest ping in two shared lists on AdStateStore: intCacheQueue pairs each host
 * with its ping, and longCacheQueue pairs it with the time that ping was recorded. invoke builds a
 * fresh instance through create and runs invokeSuspend without suspending. For each list,
 * invokeSuspend updates the first entry whose key matches the host, or appends a new pair when
 * none matches, so repeated calls for one host do not add second entries.
 */
package app.datasource;

import app.pair.MutablePair;
import app.ads.CoroutineUtils;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.datasource.MemoryDataProvider$setPing$2", f = "MemoryDataProvider.kt", l = {}, m = "invokeSuspend")
public final class SetPingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Compared against each pair's first element to find the entry to update.
    public final String host;
    // Stored boxed as the second element of the host's pair in intCacheQueue.
    public final int ping;

    public SetPingAction(String str, int i, Continuation<? super SetPingAction> gVar) {
        super(2, (Continuation) gVar);
        this.host = str;
        this.ping = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> gVar) {
        // The scope argument is not used; the new instance only copies host and ping.
        return (Continuation<Unit>) (Continuation) new SetPingAction(this.host, this.ping, (Continuation) gVar);
    }

    @Override
    public Object invoke(Object scopeArg, Object gVarArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> gVar = (Continuation<? super Unit>) gVarArg;
        SetPingAction setPingAction = (SetPingAction) (Continuation) create(scope, gVar);
        // Unlike the preference actions, this returns whatever invokeSuspend returns.
        return setPingAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Store the latest ping for the host, adding an entry if none exists yet
        MutablePair intPair = null;
        // A linear scan that stops at the first pair whose key matches host. If duplicate pairs
        // exist for one host, the later ones keep their old ping.
        Iterator iterator = AdStateStore.intCacheQueue.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (e0.v.c.j.a(((MutablePair) next).first, this.host)) {
                intPair = (MutablePair) next;
                break;
            }
        }
        if (intPair != null) {
            // Updated in place, so any holder of this pair sees the new value. For example, ("h",
            // 17) becomes ("h", 42) for a ping of 42.
            intPair.second = new Integer(this.ping);
        }
        Object obj2 = null;
        if (intPair == null) {
            // Reached only when no pair matched, so a host gets its first entry here.
            AdStateStore.intCacheQueue.add(new MutablePair<>(this.host, new Integer(this.ping)));
        }
        // Record when the host's ping was last updated
        MutablePair longPair = null;
        // A separate scan of the timestamp list; a host can have a ping entry without a timestamp
        // entry and the reverse, so each list is searched on its own.
        Iterator longIterator = AdStateStore.longCacheQueue.iterator();
        while (longIterator.hasNext()) {
            Object next = longIterator.next();
            if (e0.v.c.j.a(((MutablePair) next).first, this.host)) {
                longPair = (MutablePair) next;
                break;
            }
        }
        if (longPair != null) {
            // The timestamp is read after the ping is stored, in epoch milliseconds, so it marks
            // when this update ran.
            longPair.second = new Long(System.currentTimeMillis());
            obj2 = longPair;
        }
        if (longPair == null) {
            obj2 = AdStateStore.longCacheQueue.add(new MutablePair<>(this.host, new Long(System.currentTimeMillis())));
        }
        // Returns the updated timestamp pair, or the result of add when a new pair was appended.
        return obj2;
    }
}
