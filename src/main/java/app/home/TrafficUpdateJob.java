/*
 * Passes one traffic update from a VpnController to each registered VpnStatusListener. It first
 * stores the connection start time as the controller's lastStatusTime. It then removes map entries
 * whose listener is null and calls each remaining listener with its key, the traffic, the proxy
 * and the start time. create and invoke build a new copy with the same captured values and run it
 * in one step.
 */
package app.home;

import app.ads.CoroutineUtils;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$atLeastOneRunningStateListener$1$onTrafficUpdate$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class TrafficUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long connectedStartTime;
    public final VpnController repository;
    public final Traffic traffic;
    public final Proxy proxy;

    public TrafficUpdateJob(VpnController repository, long connectedStartTime, Traffic traffic, Proxy proxy, Continuation<? super TrafficUpdateJob> completion) {
        super(2, (Continuation) completion);
        this.repository = repository;
        this.connectedStartTime = connectedStartTime;
        this.traffic = traffic;
        this.proxy = proxy;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        TrafficUpdateJob trafficUpdateJob = new TrafficUpdateJob(this.repository, this.connectedStartTime, this.traffic, this.proxy, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) trafficUpdateJob;
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        return ((TrafficUpdateJob) (Continuation) create(obj, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        VpnController vpnRepositoryKt = this.repository;
        // Written before any callback runs, so a listener that reads lastStatusTime sees this
        // update's time.
        vpnRepositoryKt.lastStatusTime = this.connectedStartTime;
        Iterator<Map.Entry<Integer, VpnStatusListener>> it = vpnRepositoryKt.proxyCallbacks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, VpnStatusListener> next = it.next();
            if (next.getValue() == null) {
                // Removed through the iterator, which drops an entry during the loop without the
                // ConcurrentModificationException that a fail-fast map iterator would throw after
                // a direct map remove.
                it.remove();
            } else {
                VpnStatusListener value = next.getValue();
                if (value != null) {
                    // Listeners run one after another on this coroutine's thread. If one throws,
                    // the rest are skipped and the exception leaves invokeSuspend.
                    value.onStateChanged(next.getKey().intValue(), this.traffic, this.proxy, this.connectedStartTime);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
