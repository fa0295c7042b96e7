/*
 * A continuation that the static ConnectionRepository.suspendDelay resumes through. invokeSuspend
 * stores the resume value in result and calls suspendDelay again with the repository, 0L, null and
 * this object. The fields label, J$0, I$0, L$0 and result stay on this object between resumes.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {103}, m = "suspendDelay")
public final class SuspendDelayContinuation extends ContinuationImpl {
    public long J$0;
    public int I$0;
    public Object L$0;
    public Object result;
    public int label;
    public final ConnectionRepository this$0;

    public SuspendDelayContinuation(ConnectionRepository connectionRepository, Continuation<? super SuspendDelayContinuation> gVar) {
        super((Continuation) gVar);
        this.this$0 = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // suspendDelay's return value, which may be the suspension marker, is handed back to the
        // resumer as is.
        return ConnectionRepository.suspendDelay(this.this$0, 0L, null, this);
    }
}
