/*
 * Two-parameter suspend lambda that ignores its inputs and finishes with null. invoke builds a
 * fresh instance through create for each call and runs its body at once with Unit, so no state
 * carries over between calls.
 */
package attribution;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.miderex.attribution.ChannelRepository\u0024initChannel\u0024bundle\u0024\u0031\u0024\u0031\u0024\u0031", f = "ChannelRepository.kt", l = {}, m = "invokeSuspend")
public final class ChannelBundleAction extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ChannelBundleAction) (Continuation) create(value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ChannelBundleAction(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when resumed with a failure result; otherwise the body yields null.
        ResultKt.throwOnFailure(result);
        return null;
    }

    public ChannelBundleAction(Continuation completion) {
        // Arity 2 matches Function2; completion is resumed with the body's result.
        super(2, completion);
    }
}
