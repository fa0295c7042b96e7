/*
 * Notifies every registered proxy listener of a closed connection and then, for most status codes,
 * broadcasts the VPN stop action. It walks the controller's proxyCallbacks map in place, dropping
 * entries whose listener is null and passing the traffic, proxy, status code and time to each
 * remaining one. Another coroutine launches it on the main dispatcher, so listener code runs
 * there. invoke copies the captured values into a fresh instance and runs the body once without
 * suspending.
 */
package app.home;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.Map;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$atLeastOneRunningStateListener$1$onConnectionClosed$1$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: VpnRepository.kt */
public final class ConnectionClosedNotifyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnController vpnRepository;
    public final Traffic traffic;
    public final Proxy proxy;
    public final int statusCode;
    public final long timeMillis;

    public ConnectionClosedNotifyLambda(VpnController vpnRepository, Traffic traffic, Proxy proxy, int statusCode, long timeMillis, Continuation<? super ConnectionClosedNotifyLambda> continuation) {
        super(2, (Continuation) continuation);
        this.vpnRepository = vpnRepository;
        this.traffic = traffic;
        this.proxy = proxy;
        this.statusCode = statusCode;
        this.timeMillis = timeMillis;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConnectionClosedNotifyLambda(this.vpnRepository, this.traffic, this.proxy, this.statusCode, this.timeMillis, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object coroutineScopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) coroutineScopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        ConnectionClosedNotifyLambda connectionClosedNotifyLambda = new ConnectionClosedNotifyLambda(this.vpnRepository, this.traffic, this.proxy, this.statusCode, this.timeMillis, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectionClosedNotifyLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // An explicit iterator is used so null entries can be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Integer, VpnStatusListener>> it = this.vpnRepository.proxyCallbacks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, VpnStatusListener> next = it.next();
            if (next.getValue() == null) {
                // Entries with a null listener are pruned here, so the map shrinks on each pass
                // that meets one.
                it.remove();
            } else {
                VpnStatusListener value = next.getValue();
                // Second null check on a fresh getValue read; a listener set to null between the
                // two reads is skipped rather than called.
                if (value != null) {
                    value.onTrafficChanged(this.traffic, this.proxy, this.statusCode, this.timeMillis);
                }
            }
        }
        // Status codes 2 and 5 skip the broadcast; any other code, such as 3, sends the stop
        // action after all listeners have run.
        if (this.statusCode != 2 && this.statusCode != 5) {
            this.vpnRepository.broadcastVpnAction(AdStateStore.INSTANCE.getAppContext(), "com.miderex.lightsail.vpn.ACTION_VPN_STOP");
        }
        return Unit.INSTANCE;
    }
}
