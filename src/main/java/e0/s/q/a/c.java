package e0.s.q.a;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Adapts kotlin.coroutines.jvm.internal.ContinuationImpl: l is invokeSuspend. l may throw IOException (socket
// loops); invokeSuspend hands it on unchanged, as Kotlin-compiled code (which has no checked exceptions) does.
public abstract class c extends ContinuationImpl {
    protected c(Continuation<Object> completion) {
        super(completion);
    }

    public Object l(Object result) throws IOException {
        throw new UnsupportedOperationException("invokeSuspend");
    }

    @Override
    protected Object invokeSuspend(Object result) {
        try {
            return l(result);
        } catch (IOException e) {
            throw c.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable t) throws E {
        throw (E) t;
    }
}
