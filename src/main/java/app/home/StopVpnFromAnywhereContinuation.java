/*
 * Keeps the state of a suspended VpnRepository.stopVpnServiceFromAnyWhere call between
 * resumptions. On resume it records the result, marks the label and calls the method again with
 * itself. L$0, L$1 and I$0 hold saved values so the method can continue after its suspension
 * point.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VpnRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {706}, m = "stopVpnServiceFromAnyWhere")
public final class StopVpnFromAnywhereContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public int I$0;
    public Object result;
    public int label;
    public final VpnRepository vpnRepository;

    public StopVpnFromAnywhereContinuation(VpnRepository vpnRepository, Continuation<? super StopVpnFromAnywhereContinuation> continuation) {
        super((Continuation) continuation);
        this.vpnRepository = vpnRepository;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The null and 0 arguments are fixed; any state carried over to this resumption lives in
        // this object's fields.
        return this.vpnRepository.stopVpnServiceFromAnyWhere(null, 0, this);
    }
}
