package app.analysis;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import app.net.params.DeviceInfo;

/**
 * Sets the "has_mcc" user property from the device MCC on each launch. h and l do the same work,
 * so they must change together.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.analysis.BuryingPoint$onAppLaunch$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class OnAppLaunch extends e0.s.q.a.h implements e0.v.b.p {


    public OnAppLaunch(e0.s.g<? super OnAppLaunch> completion) {
        super(2, completion);
    }

    @Override
    public Object h(Object scope, Object continuation) {
        e0.s.g completion = (e0.s.g) continuation;
        e0.o unit = e0.o.a;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository.getInstance().setUserProperty("has_mcc", DeviceInfo.INSTANCE.getMcc());
        return unit;
    }

    @Override
    public final Object l(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository.getInstance().setUserProperty("has_mcc", DeviceInfo.INSTANCE.getMcc());
        return e0.o.a;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> completion) {
        // There is no captured state, so the new instance needs only the completion.
        return (e0.s.g<e0.o>) (e0.s.g) new OnAppLaunch((e0.s.g) completion);
    }
}
