/*
 * A continuation that VpnRepository.isVpnConnectedSync resumes through. invokeSuspend stores the
 * resume value in result and calls isVpnConnectedSync again with false and this object. The public
 * fields label, L$0 and result stay on this object between resumes.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {498}, m = "isVpnConnectedSync")
public final class IsVpnConnectedSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final VpnRepository this$0;

    public IsVpnConnectedSyncContinuation(VpnRepository vpnRepository, Continuation<? super IsVpnConnectedSyncContinuation> gVar) {
        super((Continuation) gVar);
        this.this$0 = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // The returned value, which may be the suspension marker, goes back to the resumer
        // unchanged.
        return this.this$0.isVpnConnectedSync(false, this);
    }
}
