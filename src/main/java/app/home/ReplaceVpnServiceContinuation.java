/*
 * A continuation that the static VpnRepository.replaceOtherVpnServiceInternal resumes through.
 * invokeSuspend stores the resume value in result and calls that method again with the repository,
 * null and this object. The fields label, L$0 and result stay on this object between resumes.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {1256, 1256}, m = "replaceOtherVpnServiceInternal")
public final class ReplaceVpnServiceContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final VpnRepository this$0;

    public ReplaceVpnServiceContinuation(VpnRepository vpnRepository, Continuation<? super ReplaceVpnServiceContinuation> gVar) {
        super((Continuation) gVar);
        this.this$0 = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // The call's return value, which may be the suspension marker, goes back to the resumer
        // unchanged.
        return VpnRepository.replaceOtherVpnServiceInternal(this.this$0, null, this);
    }
}
