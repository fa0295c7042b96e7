/*
 * Shuts down the service's local ping server, if one exists. It sets the server's running flag to
 * false and launches a GuardCloseJob into the coroutine scope it receives. create stores that
 * scope in input, while invoke takes it from p1. When localPingServer is null, both paths return
 * null instead of Unit and launch nothing.
 */
package app.vpn.service;

import app.ads.CoroutineUtils;
import app.proxy.qos.GuardCloseJob;
import app.proxy.qos.LocalPingServer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$stopVpn$2$2$1", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class StopVpnScopeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope passed to create, which becomes the parent scope for the close job.
    public Object input;
    public final BaseVpnService service;

    public StopVpnScopeCoroutine(BaseVpnService baseVpnService, Continuation<? super StopVpnScopeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = baseVpnService;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        StopVpnScopeCoroutine stopVpnScopeCoroutine = new StopVpnScopeCoroutine(this.service, (Continuation) completion);
        stopVpnScopeCoroutine.input = value;
        return (Continuation<Unit>) (Continuation) stopVpnScopeCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.input;
        LocalPingServer localPingServer = this.service.localPingServer;
        if (localPingServer == null) {
            // With no server, the result is null rather than Unit, and no job is launched.
            return null;
        }
        e0.v.c.j.e(scope, "scope");
        // The running flag is cleared before the close job is launched, so the job starts with the
        // server already marked as not running.
        localPingServer.running.getAndSet(false);
        // The close job is launched into the given scope rather than run inline, so this returns
        // Unit without waiting for it.
        CoroutineUtils.launch$default(scope, null, 0, new GuardCloseJob(localPingServer, null), 3, null);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        Continuation continuation = (Continuation) p2;
        BaseVpnService baseVpnService = this.service;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        LocalPingServer localPingServer = baseVpnService.localPingServer;
        if (localPingServer == null) {
            return null;
        }
        e0.v.c.j.e(scope, "scope");
        localPingServer.running.getAndSet(false);
        CoroutineUtils.launch$default(scope, null, 0, new GuardCloseJob(localPingServer, null), 3, null);
        return unit;
    }
}
