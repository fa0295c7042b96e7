/*
 * Coroutine body that reacts to one running-state change of a VpnController. label chooses which
 * of its flows get a value and whether vpnActive is cleared. create copies the label and
 * repository into a new instance. invoke runs that copy with Unit, and invokeSuspend does all the
 * work in one step with no suspension points.
 */
package app.home;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableSharedFlow;

/* compiled from: VpnRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository$atLeastOneRunningStateListener$1$onRunningStateChange$1", f = "VpnRepository.kt", l = {}, m = "invokeSuspend")
public final class RunningStateChangeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VpnController repository;
    // Chooses the branch in invokeSuspend. The values 0, 2, 4, 5 and 6 act; any other value, such
    // as 1 or 3, only returns Unit.
    public final int label;

    public RunningStateChangeJob(int i, VpnController repository, Continuation<? super RunningStateChangeJob> completion) {
        super(2, (Continuation) completion);
        this.label = i;
        this.repository = repository;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        RunningStateChangeJob runningStateChangeJob = new RunningStateChangeJob(this.label, this.repository, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) runningStateChangeJob;
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        // Each call works on a new copy, so one instance can be launched more than once.
        return ((RunningStateChangeJob) (Continuation) create(obj, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        switch (this.label) {
            case 0:
                // The old value from getAndSet is thrown away, so this works as an atomic write of
                // false.
                this.repository.vpnActive.getAndSet(false);
                this.repository.getProxyStateFlow().tryEmit(true);
                break;
            case 2:
                // Emits on both the VPN state flow and notificationFlow, and leaves vpnActive
                // unchanged.
                this.repository.getVpnStateFlow().tryEmit(true);
                MutableSharedFlow<Boolean> hot0 = this.repository.notificationFlow;
                // tryEmit on a MutableSharedFlow never suspends. Its boolean result is ignored
                // here, so a value the flow has no room for is lost.
                hot0.tryEmit(true);
                break;
            case 4:
                this.repository.vpnActive.getAndSet(false);
                this.repository.getVpnStateFlow().tryEmit(false);
                break;
            case 5:
                // Cases 5 and 6 mirror each other for the widget flow: 5 emits true, and 6 clears
                // vpnActive and emits false.
                this.repository.getWidgetStateFlow().tryEmit(true);
                break;
            case 6:
                this.repository.vpnActive.getAndSet(false);
                this.repository.getWidgetStateFlow().tryEmit(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
