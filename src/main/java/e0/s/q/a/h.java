package e0.s.q.a;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Adapts kotlin.coroutines.jvm.internal.SuspendLambda: e is create, l is invokeSuspend.
public abstract class h extends SuspendLambda {
    protected h(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public Continuation<Unit> e(Object value, Continuation<?> completion) {
        return super.create(value, completion);
    }

    public Object l(Object result) {
        throw new UnsupportedOperationException("invokeSuspend");
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return e(value, completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        return l(result);
    }
}
