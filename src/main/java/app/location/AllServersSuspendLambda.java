/*
 * Suspend lambda of two arguments that yields its first argument, an AllServers2, unchanged.
 * invoke casts the argument and returns it at once. create stores it in result on a new instance,
 * and that instance's invokeSuspend returns it after checking the resume value.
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
    c = "com.miderex.lightsail.location.LocationRepository$getAllServers$3$4$1",
    f = "LocationRepository.kt",
    l = {},
    m = "invokeSuspend"
)
public final class AllServersSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // The AllServers2 that create captured; invokeSuspend casts it back and returns it.
    public Object result;

    public AllServersSuspendLambda(Continuation<? super AllServersSuspendLambda> completion) {
        // The 2 is the lambda's arity, matching Function2.
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        AllServersSuspendLambda lambda = new AllServersSuspendLambda((Continuation) completion);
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
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return server;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The resume value is checked before the stored server is handed back.
        CoroutineUtils.throwOnFailure($result);
        AllServers2 server = (AllServers2) this.result;
        return server;
    }
}
