/*
 * Suspend lambda of two arguments that passes an AllServers2 straight through. invoke returns its
 * first argument after a cast. create copies the argument into a new instance's result, and that
 * instance's invokeSuspend checks the resume value and then returns the same server.
 */
package app.location;

import app.ads.CoroutineUtils;

import com.miderex.lightsail.location.model.AllServers2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.miderex.lightsail.location.LocationRepository$startUpdatingJob$1$1$5$1",
    f = "LocationRepository.kt",
    l = {},
    m = "invokeSuspend"
)
public final class StartUpdatingServersLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set only by create; invokeSuspend relies on it being an AllServers2.
    public Object result;

    public StartUpdatingServersLambda(Continuation<? super StartUpdatingServersLambda> completion) {
        // Arity 2, matching the two-argument invoke.
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        StartUpdatingServersLambda lambda = new StartUpdatingServersLambda((Continuation) completion);
        lambda.result = value;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public Object invoke(Object value, Object completion) {
        AllServers2 server = (AllServers2) value;
        Continuation continuation = (Continuation) completion;
        if (continuation != null) {
            continuation.getContext();
        }
        // Unit is checked here, not the argument, so the server is returned without inspection.
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return server;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineUtils.throwOnFailure($result);
        AllServers2 server = (AllServers2) this.result;
        return server;
    }
}
