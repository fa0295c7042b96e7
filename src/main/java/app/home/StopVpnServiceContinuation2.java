/*
 * Holds the paused state of VpnController.stopVpnServiceInternal between suspension and
 * resumption. arg0 and arg1 keep its saved values. invokeSuspend records the resume value, marks
 * state and calls the method again with this object.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: VpnRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {1141}, m = "stopVpnServiceInternal")
public final class StopVpnServiceContinuation2 extends ContinuationImpl {
    public Object arg0;
    public Object arg1;
    public Object result;
    public int state;
    public final VpnController repository;

    public StopVpnServiceContinuation2(VpnController repository, Continuation<? super StopVpnServiceContinuation2> completion) {
        super((Continuation) completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state as the resume marker and leaves the lower bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.repository.stopVpnServiceInternal(null, 0, this);
    }
}
