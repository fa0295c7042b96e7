/*
 * Saved state for a suspended call to VpnRepository.changePhysicsVpnServerFromAnyWhere. The fields
 * hold that call's arguments and the value it resumes with. On resume, invokeSuspend records the
 * value, sets the top bit of stateFlags and calls the method again with null, false and this
 * object.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {672}, m = "changePhysicsVpnServerFromAnyWhere")
public final class ChangeServerContinuation extends ContinuationImpl {
    public Object serverArg;

    public Object sourceArg;

    public boolean forceFlag;

    public Object resultValue;

    public int stateFlags;

    public final VpnRepository repository;

    public ChangeServerContinuation(VpnRepository vpnRepository, Continuation<? super ChangeServerContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // 0x80000000 is the sign bit, so stateFlags is negative after any resume; the other bits
        // are left as they were.
        this.stateFlags |= 0x80000000;
        return this.repository.changePhysicsVpnServerFromAnyWhere(null, false, this);
    }
}
