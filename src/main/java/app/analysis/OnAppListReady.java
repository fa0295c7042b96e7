/*
 * Records three user properties, "has_bt", "has_gp" and "has_fb", each as the string "1" or "0"
 * from the flags captured at construction. invoke sets them at once using the caller's
 * continuation, and invokeSuspend sets them on resume after checking the result. create clones the
 * three flags for a new completion. All three are written on every run, so a flag that is now
 * false overwrites an earlier "1".
 */
package app.analysis;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$onAppListReady$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class OnAppListReady extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean hasBt;
    public final boolean hasFb;
    public final boolean hasGp;

    // The parameters come in the order bt, gp, fb while the fields are declared bt, fb, gp; create
    // passes them back in parameter order, so each value stays with its name.
    public OnAppListReady(boolean hasBt, boolean hasGp, boolean hasFb, Continuation<? super OnAppListReady> completion) {
        super(2, (Continuation) completion);
        this.hasBt = hasBt;
        this.hasGp = hasGp;
        this.hasFb = hasFb;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        boolean bt = this.hasBt;
        boolean gp = this.hasGp;
        boolean fb = this.hasFb;
        Continuation completion = (Continuation) continuation;

        Unit unit = Unit.INSTANCE;
        if (completion != null) {
            completion.getContext();
        }
        CoroutineUtils.throwOnFailure(unit);

        FirebaseRepository instance = FirebaseRepository.getInstance();

        // Each flag goes from boolean to int to string: true gives 1 and then "1", false gives 0
        // and then "0".
        int btValue = bt ? 1 : 0;
        int gpValue = gp ? 1 : 0;
        int fbValue = fb ? 1 : 0;
        // The properties are set in the fixed order bt, gp, fb, so an exception from one call
        // leaves the later ones unset.
        instance.setUserProperty("has_bt", btValue != 0 ? "1" : "0");
        instance.setUserProperty("has_gp", gpValue != 0 ? "1" : "0");
        instance.setUserProperty("has_fb", fbValue != 0 ? "1" : "0");

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // None of the properties is touched unless throwOnFailure returns normally.
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository instance = FirebaseRepository.getInstance();

        int btValue = hasBt ? 1 : 0;
        int gpValue = hasGp ? 1 : 0;
        int fbValue = hasFb ? 1 : 0;
        instance.setUserProperty("has_bt", btValue != 0 ? "1" : "0");
        instance.setUserProperty("has_gp", gpValue != 0 ? "1" : "0");
        instance.setUserProperty("has_fb", fbValue != 0 ? "1" : "0");

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new OnAppListReady(hasBt, hasGp, hasFb, (Continuation) completion);
    }
}
