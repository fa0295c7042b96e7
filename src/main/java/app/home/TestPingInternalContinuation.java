/*
 * Continuation for the static TestPingRepository.testPingInternal. Seven slots, stateA to stateG,
 * hold the values kept across its suspension points, alongside the resumed value and the label. On
 * resume, invokeSuspend saves the value, sets the label's top bit and calls testPingInternal again
 * with null, false and itself.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.TestPingRepository", f = "TestPingRepository.kt", l = {155, 162, 168, 191}, m = "testPingInternal")
public final class TestPingInternalContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object stateD;
    public Object stateE;
    public Object stateF;
    public Object stateG;
    public Object resultValue;
    public int stateLabel;
    public final TestPingRepository repository;

    public TestPingInternalContinuation(TestPingRepository testPingRepository, Continuation<? super TestPingInternalContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = testPingRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        stateLabel |= 0x80000000;
        return TestPingRepository.testPingInternal(repository, null, false, this);
    }
}
