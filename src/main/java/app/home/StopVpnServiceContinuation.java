/*
 * Keeps the state of a suspended VpnController.stopVpnService call between resumptions. On resume
 * it stores the result, marks the label and calls the method again with itself. L$0 and I$0 hold a
 * saved reference and int so the method can continue after its suspension.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VpnRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {1156, 1156}, m = "stopVpnService")
public final class StopVpnServiceContinuation extends ContinuationImpl {
    public Object L$0;
    public int I$0;
    public Object result;
    public int label;
    public final VpnController vpnRepository;

    public StopVpnServiceContinuation(VpnController vpnRepository, Continuation<? super StopVpnServiceContinuation> continuation) {
        super((Continuation) continuation);
        this.vpnRepository = vpnRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The 0 argument is fixed; the state carried across the suspension lives in this object.
        return this.vpnRepository.stopVpnService(0, this);
    }
}
