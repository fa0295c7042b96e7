/*
 * A suspending block that returns the boolean it is given. create stores the value in $it on a
 * fresh instance, and invokeSuspend returns that field. invoke returns its argument directly
 * without creating an instance or suspending. For example, invoke(true, completion) returns true.
 */
package app.proxy.qos;

import app.ads.CoroutineUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.core.proxy.LocalProxyQosServer$testQos$6$1$1", f = "LocalProxyQosServer.kt", l = {}, m = "invokeSuspend")
public final class LocalProxyQosServerTestQosLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Written only by create. invoke neither reads nor writes it.
    public boolean $it;

    public LocalProxyQosServerTestQosLambda(Continuation<? super LocalProxyQosServerTestQosLambda> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LocalProxyQosServerTestQosLambda localProxyQosServerTestQosLambda = new LocalProxyQosServerTestQosLambda((Continuation) completion);
        localProxyQosServerTestQosLambda.$it = (Boolean) value;
        return (Continuation<Unit>) (Continuation) localProxyQosServerTestQosLambda;
    }

    @Override
    public Object invoke(Object value, Object completionArg) {
        // Unboxing throws NullPointerException when value is null, and a value that is not a
        // Boolean fails the cast.
        boolean it = (Boolean) value;
        Continuation completion = (Continuation) completionArg;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(Unit.INSTANCE);
        return it;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        return this.$it;
    }
}
