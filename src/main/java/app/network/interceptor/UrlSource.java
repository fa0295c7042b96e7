package app.network.interceptor;

import app.ads.CoroutineUtils;
import app.network3.NetworkGlobals;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Collects the UUID of the config's ParamFetcher into the "u" parameter.
 */
public final class UrlSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParamInitializer initializer;
    public int label;

    public UrlSource(ParamInitializer initializer, Continuation continuation) {
        super(2, continuation);
        this.initializer = initializer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new UrlSource(this.initializer, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UrlSource) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            CoroutineUtils.throwOnFailure(obj);
            this.label = 1;
            Object result = NetworkGlobals.getConfig().getParamFetcher().getUUid().collect(new UrlCollector(this), this);
            if (result == suspended) {
                return suspended;
            }
        } else {
            CoroutineUtils.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
