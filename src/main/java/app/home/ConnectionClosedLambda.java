/*
 * Handles a closed connection inside a coroutine. It resets the controller's last-status time to
 * -1, then starts a disconnect analytics task in the analytics logger's scope. After that it
 * launches a second coroutine on the main dispatcher that notifies listeners and may broadcast a
 * stop. The captured traffic, status code, proxy and time are handed unchanged to both follow-up
 * tasks. invoke copies the captured values into a fresh instance and runs the non-suspending body
 * once.
 */
package app.home;

import app.analysis.AnalyticsLogger;
import app.analysis.DisconnectEndTask;
import app.ads.CoroutineUtils;
import com.miderex.core.analyse.Traffic;
import com.miderex.core.model.Proxy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$atLeastOneRunningStateListener$1$onConnectionClosed$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
/* compiled from: VpnRepository.kt */
public final class ConnectionClosedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnController vpnRepository;
    public final Traffic traffic;
    public final int statusCode;
    public final Proxy proxy;
    // Time value passed straight through to listeners; nothing here reads it.
    public final long timeMillis;

    public ConnectionClosedLambda(VpnController vpnRepository, Traffic traffic, int statusCode, Proxy proxy, long timeMillis, Continuation<? super ConnectionClosedLambda> continuation) {
        super(2, (Continuation) continuation);
        this.vpnRepository = vpnRepository;
        this.traffic = traffic;
        this.statusCode = statusCode;
        this.proxy = proxy;
        this.timeMillis = timeMillis;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ConnectionClosedLambda(this.vpnRepository, this.traffic, this.statusCode, this.proxy, this.timeMillis, (Continuation) continuation);
    }

    @Override // Function2
    public Object invoke(Object coroutineScopeArg, Object continuationArg) {
        CoroutineScope coroutineScope = (CoroutineScope) coroutineScopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        ConnectionClosedLambda connectionClosedLambda = new ConnectionClosedLambda(this.vpnRepository, this.traffic, this.statusCode, this.proxy, this.timeMillis, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        connectionClosedLambda.invokeSuspend(unit);
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Reset before either task is started, so anything reading lastStatusTime after this body
        // runs sees -1 rather than a time from the closed connection.
        this.vpnRepository.lastStatusTime = -1L;
        AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
        // Fire-and-forget: the analytics task is not awaited, so it may finish before or after the
        // listener notification below.
        CoroutineUtils.launch(analyticsLogger, null, 0, new DisconnectEndTask(this.traffic, this.statusCode, null), 3, null);
        // Listener callbacks run on the main dispatcher; this body returns as soon as the launch
        // is queued.
        CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, 0, new ConnectionClosedNotifyLambda(this.vpnRepository, this.traffic, this.proxy, this.statusCode, this.timeMillis, null), 2, null);
        return Unit.INSTANCE;
    }
}
