/*
 * Holds the state of one suspended VpnController.bindVpnService call so that it can resume.
 * invokeSuspend stores the awaited result and re-enters the static bindVpnService with this object
 * as its continuation.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {455}, m = "bindVpnService")
public final class BindVpnServiceContinuation extends ContinuationImpl {
    // Locals saved across suspension points
    public Object spilledFirst;
    public Object spilledSecond;
    public Object spilledThird;
    public Object spilledFourth;
    public Object spilledFifth;
    public int labelIndex;
    public final VpnController repository;
    public Object result;

    public BindVpnServiceContinuation(VpnController vpnRepository, Continuation<? super BindVpnServiceContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered method that it is resuming with this
        // continuation rather than starting a new call. labelIndex keeps the resume point in its
        // low bits.
        this.labelIndex |= (int) Integer.MIN_VALUE;
        return VpnController.bindVpnService(this.repository, null, null, null, null, this);
    }
}
