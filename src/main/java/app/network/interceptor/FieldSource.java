package app.network.interceptor;

import app.ads.CoroutineUtils;
import app.network3.NetworkGlobals;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Collects the install channel of the config's ParamFetcher into the "f" parameter.
 */
public final class FieldSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParamInitializer initializer;
    public int label;

    public FieldSource(ParamInitializer initializer, Continuation continuation) {
        super(2, continuation);
        this.initializer = initializer;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FieldSource(this.initializer, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FieldSource) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label == 0) {
            CoroutineUtils.throwOnFailure(obj);
            this.label = 1;
            Object result = NetworkGlobals.getConfig().getParamFetcher().getInstallChannel().collect(new FieldCollector(this), this);
            if (result == suspended) {
                return suspended;
            }
        } else {
            CoroutineUtils.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }
}
