/*
 * Saved state for a suspended call to TestPingRepository.connectNIO. When resumed, it stores the
 * value, sets the sign bit of stateFlags and calls connectNIO again with null, 0 and itself.
 */
package app.home;

import java.io.IOException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.TestPingRepository", f = "TestPingRepository.kt", l = {120}, m = "connectNIO")
public final class ConnectNioContinuation extends ContinuationImpl {
    public Object sourceArg;

    public Object resultValue;

    public int stateFlags;

    public final TestPingRepository client;

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.resultValue = obj;
        this.stateFlags |= 0x80000000;
        return this.client.connectNIO(null, 0, this);
    }

    public ConnectNioContinuation(TestPingRepository testPingRepository, Continuation<? super ConnectNioContinuation> continuation) {
        super((Continuation) continuation);
        this.client = testPingRepository;
    }
}
