/*
 * Sets the "has_mcc" user property through the shared FirebaseRepository instance to the value
 * that DeviceInfo.getMcc returns. invoke does this immediately with the given continuation, and
 * invokeSuspend does it on resume after checking the result. create returns a new instance because
 * nothing is captured.
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import app.net.params.DeviceInfo;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$onAppLaunch$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class OnAppLaunch extends SuspendLambda implements Function2<Object, Object, Object> {


    public OnAppLaunch(Continuation<? super OnAppLaunch> completion) {
        super(2, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        // The value is read when this runs, so each launch records whatever getMcc reports at that
        // moment.
        FirebaseRepository.getInstance().setUserProperty("has_mcc", DeviceInfo.INSTANCE.getMcc());
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The property is set only if throwOnFailure returns normally for the resume result.
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository.getInstance().setUserProperty("has_mcc", DeviceInfo.INSTANCE.getMcc());
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnAppLaunch((Continuation) completion);
    }
}
