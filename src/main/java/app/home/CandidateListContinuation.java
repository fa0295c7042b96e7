/*
 * Continuation for ConnectionRepository.getCandidateList that keeps the suspended locals in stateA
 * and stateB, along with the resume label and the value the coroutine is resumed with. On resume,
 * invokeSuspend stores that value and calls getCandidateList again with itself as the
 * continuation.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository", f = "ConnectionRepository.kt", l = 314, m = "getCandidateList")
public final class CandidateListContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object resultValue;
    public int stateLabel;
    public final ConnectionRepository repository;

    public CandidateListContinuation(ConnectionRepository connectionRepository, Continuation<? super CandidateListContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // The top bit makes stateLabel negative, so label 1 becomes 0x80000001 and the next call
        // is marked as a resume.
        stateLabel |= 0x80000000;
        return ConnectionRepository.getCandidateList(repository, null, false, this);
    }
}
