/*
 * Coroutine body that reports a connection result to Firebase Analytics as a "conn_result" event.
 * The constructor captures premium state, result code, the chosen proxy and premium time. create
 * copies them into a new instance for each run, and invoke builds that instance and runs
 * invokeSuspend directly. The body gets the analytics object from the shared FirebaseRepository
 * and does nothing when it is null.
 */
package app.analysis;

import android.os.Bundle;

import app.remote.firebase.FirebaseRepository;
import app.util.Extensions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miderex.core.model.Proxy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogConnResult$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseConnResultLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean isPremium;
    public final int resultCode;
    // May be null; the body then reports -1 for both the city and the vps id.
    public final Proxy proxy;
    public final long premiumTime;

    public FirebaseConnResultLambda(boolean isPremium, Proxy proxy, int resultCode, long premiumTime, Continuation<? super FirebaseConnResultLambda> continuation) {
        super(2, (Continuation) continuation);
        this.isPremium = isPremium;
        this.proxy = proxy;
        this.resultCode = resultCode;
        this.premiumTime = premiumTime;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FirebaseConnResultLambda(isPremium, proxy, resultCode, premiumTime, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object objArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> obj = (Continuation<? super Unit>) objArg;
        return ((FirebaseConnResultLambda) (Object) create(scope, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Extensions.throwOnFailure(value);
        FirebaseRepository firebaseRepository =FirebaseRepository.getInstance();
        FirebaseAnalytics firebaseAnalytics = firebaseRepository.getAnalytics();
        // When analytics is unavailable the event is dropped, not queued, and both branches return
        // Unit.
        if (firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_premium", isPremium);
            bundle.putInt("result_code", resultCode);
            // Example: a proxy with cityId 12 and vpsId 340 yields city_id 12 and vps_id 340,
            // while a null proxy yields -1 for each, so -1 in the reports means no proxy was
            // given.
            bundle.putInt("city_id", proxy == null ? -1 : new Integer(proxy.cityId));
            bundle.putInt("vps_id", proxy == null ? -1 : new Integer(proxy.vpsId));
            bundle.putLong("premium_time", premiumTime);
            firebaseAnalytics.logEvent("conn_result", bundle);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
