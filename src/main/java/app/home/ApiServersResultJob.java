/*
 * Kotlin suspend block that hands back a Retrofit response unchanged. create builds a new job for
 * each start and keeps the start argument in result. invokeSuspend checks the resumed value for
 * failure and then returns that stored value. invoke does not go through create; it casts its own
 * first argument to a response and returns it directly.
 */
package app.home;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine block that returns the value it was started with: e stores it in result, l returns it
 * cast to retrofit2.Response, and h returns its first argument.
 */
@DebugMetadata(c = "com.miderex.lightsail.home.ConnectionRepository$apiGetAllServers$4$5$1", f = "ConnectionRepository.kt", l = {}, m = "invokeSuspend")
public final class ApiServersResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; invokeSuspend casts it to retrofit2.Response, so any other stored type
    // fails there with ClassCastException.
    public Object result;

    public ApiServersResultJob(Continuation<? super ApiServersResultJob> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Each start gets a new object, so setting result here never changes the receiver's own
        // field.
        ApiServersResultJob job = new ApiServersResultJob((Continuation) completion);
        job.result = obj;
        return (Continuation<Unit>) (Continuation) job;
    }

    @Override
    public Object invoke(Object serverListResult, Object continuation) {
        retrofit2.Response response = (retrofit2.Response) serverListResult;
        Continuation completion = (Continuation) continuation;
        // A null continuation is accepted; the context is read only when one is given.
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return response;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure carried by the resumed value is rethrown before the stored response is
        // returned.
        CoroutineUtils.throwOnFailure(obj);
        return (retrofit2.Response) this.result;
    }
}
