/*
 * A continuation that VpnController.startVpnServiceFromAnyWhere resumes through. invokeSuspend
 * stores the resume value in result and calls that method again with null, false and this object.
 * The fields label, L$0, L$1, Z$0 and result stay on this object between resumes.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {745}, m = "startVpnServiceFromAnyWhere")
public final class StartVpnServiceContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public boolean Z$0;
    public Object result;
    public int label;
    public final VpnController this$0;

    public StartVpnServiceContinuation(VpnController vpnRepository, Continuation<? super StartVpnServiceContinuation> gVar) {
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
        return this.this$0.startVpnServiceFromAnyWhere(null, false, this);
    }
}
