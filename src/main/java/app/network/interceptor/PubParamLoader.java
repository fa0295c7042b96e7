package app.network.interceptor;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Returns the encoded public params, re-encoding them through ParamEncoder when they changed.
 */
public final class PubParamLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PublicParamInterceptor interceptor;

    public PubParamLoader(PublicParamInterceptor interceptor, Continuation continuation) {
        super(2, continuation);
        this.interceptor = interceptor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PubParamLoader(this.interceptor, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new PubParamLoader(this.interceptor, (Continuation) obj2).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        return new ParamEncoder(this.interceptor, this).invokeSuspend(Unit.INSTANCE);
    }
}
