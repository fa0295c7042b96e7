/*
 * Holds the state of one suspended VpnController.syncVpnStatus call. isRunning and proxyRef are
 * kept across suspensions, and labelIndex records where to resume.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.VpnRepository", f = "VpnRepository.kt", l = {558, 566, 566}, m = "syncVpnStatus")
public final class SyncVpnStatusContinuation extends ContinuationImpl {
    public boolean isRunning;
    public int labelIndex;
    public Object proxyRef;
    public final VpnController repository;
    public Object result;

    public SyncVpnStatusContinuation(VpnController vpnRepository, Continuation<? super SyncVpnStatusContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = vpnRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells syncVpnStatus that it is resuming this continuation with the stored
        // result rather than starting a fresh call.
        this.labelIndex |= (int) Integer.MIN_VALUE;
        return this.repository.syncVpnStatus(false, this);
    }
}
