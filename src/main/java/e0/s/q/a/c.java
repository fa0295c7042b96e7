package e0.s.q.a;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Adapts kotlin.coroutines.jvm.internal.ContinuationImpl: l is invokeSuspend.
public abstract class c extends ContinuationImpl {
    protected c(Continuation<Object> completion) {
        super(completion);
    }

    public Object l(Object result) {
        throw new UnsupportedOperationException("invokeSuspend");
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return l(result);
    }
}
