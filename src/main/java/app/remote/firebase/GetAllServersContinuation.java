/*
 * Continuation object for the suspending FirebaseRepository.getAllServers. It holds that method's
 * state between suspensions. When resumed, it records the resume value and calls getAllServers
 * again, passing itself.
 */
package app.remote.firebase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.datasource.firebase.FirebaseRepository", f = "FirebaseRepository.kt", l = {251, 270}, m = "getAllServers")
public final class GetAllServersContinuation extends ContinuationImpl {
    // The value this continuation was most recently resumed with.
    public Object lastInput;
    public int labelState;
    public Object firstStage;
    public Object secondStage;
    public final FirebaseRepository repository;

    public GetAllServersContinuation(FirebaseRepository repository, Continuation<? super GetAllServersContinuation> continuation) {
        super((Continuation) continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        lastInput = obj;
        // Sign bit marks the continuation as resumed
        labelState |= Integer.MIN_VALUE;
        return this.repository.getAllServers(this);
    }
}
