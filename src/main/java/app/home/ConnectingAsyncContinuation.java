/*
 * Saved state for a suspended call to ConnectionRepository.connectingAsync2. The fields hold the
 * call's arguments and the value it resumes with. Each resume sets the top bit of stateFlags and
 * calls connectingAsync2 again with null, null and this object.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {520}, m = "connectingAsync2")
public final class ConnectingAsyncContinuation extends ContinuationImpl {
    public Object serverArg;

    public Object extraArg;

    public Object sourceArg;

    public Object resultValue;

    // Bit flags; invokeSuspend ORs in 0x80000000 on each resume and keeps the lower bits.
    public int stateFlags;

    public final ConnectionRepository repository;

    public ConnectingAsyncContinuation(ConnectionRepository connectionRepository, Continuation<? super ConnectingAsyncContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.stateFlags |= 0x80000000;
        return this.repository.connectingAsync2(null, null, this);
    }
}
