/*
 * Continuation for VpnRepository.changeVpnProxySetting. stateA to stateC hold the values kept
 * across its suspension points, resultValue holds the value it is resumed with, and stateLabel
 * records where it continues. Each resume re-enters changeVpnProxySetting through invokeSuspend
 * with this object.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {1239, 1239}, m = "changeVpnProxySetting")
public final class ChangeVpnProxyContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object resultValue;
    public int stateLabel;
    public final VpnRepository vpnRepository;

    public ChangeVpnProxyContinuation(VpnRepository vpnRepository, Continuation<? super ChangeVpnProxyContinuation> continuation) {
        super((Continuation) continuation);
        this.vpnRepository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // OR-ing in 0x80000000 sets the sign bit, so label 2 becomes 0x80000002 while the lower
        // bits still carry the label.
        stateLabel |= 0x80000000;
        return vpnRepository.changeVpnProxySetting(null, null, this);
    }
}
