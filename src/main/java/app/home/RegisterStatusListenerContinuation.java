/*
 * A continuation that VpnRepository.registerStatusListener resumes through. invokeSuspend stores
 * the resume value in result and calls registerStatusListener again with 0, null, false and this
 * object. The fields label, L$0, Z$0 and result stay on this object between resumes.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {265, 269, 269}, m = "registerStatusListener")
public final class RegisterStatusListenerContinuation extends ContinuationImpl {
    public Object L$0;
    public boolean Z$0;
    public Object result;
    public int label;
    public final VpnRepository this$0;

    public RegisterStatusListenerContinuation(VpnRepository vpnRepository, Continuation<? super RegisterStatusListenerContinuation> gVar) {
        super((Continuation) gVar);
        this.this$0 = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // Whatever registerStatusListener returns, including a suspension marker, is passed back
        // to the resumer.
        return this.this$0.registerStatusListener(0, null, false, this);
    }
}
