/*
 * Continuation object for the suspending FirebaseRepository.getPriorityCitiesOfOperator. When
 * resumed, it stores the resume value and calls that method again, passing itself.
 */
package app.remote.firebase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.firebase.FirebaseRepository", f = "FirebaseRepository.kt", l = 323, m = "getPriorityCitiesOfOperator")
public final class PriorityCitiesContinuation extends ContinuationImpl {
    public Object firstStage;
    public Object secondStage;
    public int labelState;
    public final FirebaseRepository repository;

    public PriorityCitiesContinuation(FirebaseRepository repository, Continuation<? super PriorityCitiesContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Here the resume value goes into secondStage, whereas GetAllServersContinuation keeps it
        // in lastInput.
        secondStage = obj;
        // Sign bit marks the continuation as resumed
        labelState |= Integer.MIN_VALUE;
        return this.repository.getPriorityCitiesOfOperator(this);
    }
}
