/*
 * A two-argument suspending block that does no work of its own. create makes a fresh instance for
 * each run. invoke returns Unit without suspending. invokeSuspend passes the resumed result to
 * CoroutineUtils.throwOnFailure before returning Unit. No path reads the value argument.
 */
package app.proxy.qos;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.core.proxy.LocalPingServer$ping$4$1$1", f = "LocalPingServer.kt", l = {}, m = "invokeSuspend")
public final class LocalPingServerPingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public LocalPingServerPingLambda(Continuation<? super LocalPingServerPingLambda> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LocalPingServerPingLambda((Continuation) completion);
    }

    @Override
    public Object invoke(Object value, Object completionArg) {
        Continuation completion = (Continuation) completionArg;
        if (completion != null) {
            // Only the context is fetched, and it is then dropped. The completion is never
            // resumed, because invoke returns its value directly.
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
