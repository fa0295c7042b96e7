/*
 * Holds the state of one suspended VpnController.toggleVpn call, with room for two saved values
 * and the resume point, so the call continues where it suspended.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {650, 650, 652, 660, 664, 665}, m = "toggleVpn")
public final class ToggleVpnContinuation extends ContinuationImpl {
    // Locals saved across suspension points
    public Object spilledFirst;
    public Object spilledSecond;
    public int labelIndex;
    public final VpnController repository;
    public Object result;

    public ToggleVpnContinuation(VpnController vpnRepository, Continuation<? super ToggleVpnContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption, so toggleVpn, re-entered with this object,
        // continues from labelIndex instead of starting again.
        this.labelIndex |= (int) Integer.MIN_VALUE;
        return this.repository.toggleVpn(null, this);
    }
}
