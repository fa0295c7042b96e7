/*
 * Reports a connection check as a "check_vpn_connection" analytics event. The constructor captures
 * network and availability flags, an optional ProxyQos sample, a list of per-target counts, a
 * source code and a success flag. invoke builds a fresh copy through create and runs invokeSuspend
 * on it, which packs all of these values into one Bundle. QoS fields are written as -1 when no
 * sample exists, and the referral code from ShareRepositoryProvider is attached to each event that
 * is sent.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import app.invite.ShareRepositoryProvider;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miderex.core.model.ProxyQos;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogCheckConnection$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class FirebaseLogCheckConnection extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean network;
    public final boolean available;
    public final ProxyQos qos;
    // Each element is read as a Number; only whether it is above zero is reported, keyed by its
    // position in the list.
    public final List<Integer> targetCounts;
    public final int source;
    public final boolean success;

    public FirebaseLogCheckConnection(boolean network, boolean available, ProxyQos qos, List<Integer> targetCounts, int source, boolean success, Continuation<? super FirebaseLogCheckConnection> completion) {
        super(2, (Continuation) completion);
        this.network = network;
        this.available = available;
        this.qos = qos;
        this.targetCounts = targetCounts;
        this.source = source;
        this.success = success;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The work runs on a new instance tied to the given continuation; the value from
        // invokeSuspend is discarded and Unit is returned.
        FirebaseLogCheckConnection invoke = (FirebaseLogCheckConnection) (Object) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            int sceneI = this.source;
            boolean networkB = this.network;
            boolean availableB = this.available;
            boolean successB = this.success;
            ProxyQos qosI = this.qos;
            Iterable iterableList = this.targetCounts;
            bundle.putInt("source", sceneI);
            bundle.putBoolean("network", networkB);
            bundle.putBoolean("available", availableB);
            bundle.putBoolean("success", successB);
            // Ping is narrowed from float to int by truncation toward zero, so 37.9 becomes 37;
            // without a QoS sample the value is -1.
            bundle.putInt("ping", qosI == null ? -1 : new Integer((int) new Float(qosI.getPing()).floatValue()).intValue());
            // Starts at -1 and is replaced only when a sample exists, which matches the -1 default
            // used for ping and error_rate.
            float dropRate = -1.0f;
            bundle.putFloat("error_rate", qosI == null ? -1.0f : new Float(qosI.getErrorRate()).floatValue());
            if (qosI != null) {
                dropRate = new Float(qosI.getDropRate()).floatValue();
            }
            bundle.putFloat("drop_rate", dropRate);
            int index = 0;
            // Index 0 sets the first key and every later index sets the second one. A list [3, 0]
            // gives true and then false, a third element would overwrite the second key, and an
            // empty list sets neither key.
            for (Object next : iterableList) {
                int nextIndex = index + 1;
                // Guards against the counter wrapping past Integer.MAX_VALUE; the throw that
                // follows keeps this branch from falling through.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Number number = new Integer(index);
                // An element that is not a Number throws ClassCastException, and a null element
                // throws NullPointerException; either aborts the event before it is logged.
                boolean positive = ((Number) next).intValue() > 0;
                bundle.putBoolean(number.intValue() == 0 ? "google" : "facebook", positive);
                index = nextIndex;
            }
            // The referral code is read when the event is sent, not when the values were captured.
            bundle.putString("invitationCode", ShareRepositoryProvider.getInstance().getReferralCode());
            analytics.logEvent("check_vpn_connection", bundle);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies all six captured values onto the new completion.
        return (Continuation<Unit>) (Continuation) new FirebaseLogCheckConnection(this.network, this.available, this.qos, this.targetCounts, this.source, this.success, (Continuation) completion);
    }
}
