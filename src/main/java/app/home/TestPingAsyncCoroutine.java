/*
 * Suspend block that captures no state and whose body finishes at once with Integer -1.
 */
package app.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.home.TestPingRepository$testPingAsync$1", f = "TestPingRepository.kt", l = {}, m = "invokeSuspend")
public final class TestPingAsyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TestPingAsyncCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        Continuation continuation = (Continuation) completion;
        // invoke builds the instance directly instead of through create, runs it and discards its
        // value; the caller gets a separate -1 either way.
        new TestPingAsyncCoroutine(continuation).invokeSuspend(Unit.INSTANCE);
        return Integer.valueOf(-1);
    }

    public TestPingAsyncCoroutine(Continuation<? super TestPingAsyncCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        // Nothing here suspends, so -1 is returned directly and never COROUTINE_SUSPENDED.
        return Integer.valueOf(-1);
    }
}
