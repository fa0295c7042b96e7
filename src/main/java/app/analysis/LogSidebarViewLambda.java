/*
 * Coroutine body that logs a "sidebar" event. invokeSuspend creates the shared SessionController
 * and VpnController singletons if they are missing. It then reads whether the VPN is connected and
 * passes a Bundle holding that state under "source" to SessionController.logFirebaseEvent.
 */
package app.analysis;

import android.os.Bundle;

import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.home.VpnController;
import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

// 记录侧边栏打开
@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$logSidebarView$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class LogSidebarViewLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Captures no values, so create only needs the new continuation.
    public LogSidebarViewLambda(Continuation<? super LogSidebarViewLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // Runs invokeSuspend on a fresh copy from create and returns its result.
        return ((LogSidebarViewLambda) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogSidebarViewLambda((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        SessionController analysisRepository = SessionController.instance;

        // Same double-checked creation as for VpnController below: it tests without the lock, then
        // tests again under the class lock, so only one SessionController is built even when
        // threads race.
        if (analysisRepository == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository networkRepository = NetworkRepository.NO_INSTANCE;
                    NetworkRepository networkRepository2 = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository2, null);
                }
            }
        }

        SessionController analysisRepository3 = SessionController.instance;
        Intrinsics.checkNotNull(analysisRepository3);

        Bundle bundle = new Bundle();

        // VpnController is built with a null argument on first use; after this block, checkNotNull
        // throws if instance is still null.
        if (VpnController.instance == null) {
            synchronized (VpnController.class) {
                if (VpnController.instance == null) {
                    VpnController.instance = new VpnController(null);
                }
            }
        }
        VpnController vpnController = VpnController.instance;
        Intrinsics.checkNotNull(vpnController);

        // source is 1 while isVpnConnected() is true and 2 otherwise; the Bundle carries no other
        // keys.
        bundle.putInt("source", vpnController.isVpnConnected() ? 1 : 2);
        Unit unit = Unit.INSTANCE;
        // logFirebaseEvent is called directly from this body, whereas the language and ad-click
        // bodies launch a separate coroutine for their events.
        analysisRepository3.logFirebaseEvent("sidebar", bundle);
        return Unit.INSTANCE;
    }
}
