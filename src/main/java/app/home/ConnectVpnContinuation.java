/*
 * Continuation for the static VpnRepository.connectVpn. It holds four object slots and two boolean
 * slots for the values that survive its suspensions, plus the resumed value and the label.
 * invokeSuspend saves the resumed value, flags the label and calls connectVpn again with this
 * continuation.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {1271, 1271, 1273}, m = "connectVpn")
public final class ConnectVpnContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object stateD;
    // Boolean locals get their own primitive slots, so they are kept unboxed across suspensions.
    public boolean flagA;
    public boolean flagB;
    public Object resultValue;
    public int stateLabel;
    public final VpnRepository vpnRepository;

    public ConnectVpnContinuation(VpnRepository vpnRepository, Continuation<? super ConnectVpnContinuation> continuation) {
        super((Continuation) continuation);
        this.vpnRepository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        stateLabel |= 0x80000000;
        return VpnRepository.connectVpn(vpnRepository, null, null, null, false, false, this);
    }
}
