/*
 * Continuation for VpnRepository.getUdpQos that holds two saved values, the resumed value and the
 * label. Resuming stores the value, flags the label with its top bit and calls getUdpQos on the
 * captured repository with null and this continuation.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {293, 293}, m = "getUdpQos")
public final class UdpQosContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object resultValue;
    public int stateLabel;
    public final VpnRepository vpnRepository;

    public UdpQosContinuation(VpnRepository vpnRepository, Continuation<? super UdpQosContinuation> continuation) {
        super((Continuation) continuation);
        this.vpnRepository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        stateLabel |= 0x80000000;
        return vpnRepository.getUdpQos(null, this);
    }
}
