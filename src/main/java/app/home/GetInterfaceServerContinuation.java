/*
 * A continuation that ConnectionRepository.getInterfaceServer resumes through. invokeSuspend
 * stores the value it is resumed with in result and calls getInterfaceServer again with this
 * object as the argument. The public fields label, L$0 and result stay on this object between
 * resumes.
 */
package app.home;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository", f = "ConnectionRepository.kt", l = {814, 816, 862}, m = "getInterfaceServer")
public final class GetInterfaceServerContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final ConnectionRepository this$0;

    public GetInterfaceServerContinuation(ConnectionRepository connectionRepository, Continuation<? super GetInterfaceServerContinuation> gVar) {
        super((Continuation) gVar);
        this.this$0 = connectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags a resumed call for the state machine.
        this.label |= Integer.MIN_VALUE;
        // The result of the call, which may be the coroutine suspension marker, goes straight back
        // to whoever resumed this continuation.
        return this.this$0.getInterfaceServer(this);
    }
}
