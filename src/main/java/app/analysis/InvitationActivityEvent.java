/*
 * Reports how the user answered the invitation prompt as the Firebase event "invitation_activity".
 * Two captured flags pick the values: source is "open_app" or "usage_report", and action is one of
 * four strings. Nothing is logged when FirebaseRepository has no analytics instance. invoke and
 * invokeSuspend build the same Bundle.
 */
package app.analysis;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogInvitationShowEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class InvitationActivityEvent extends SuspendLambda implements Function2<Object, Object, Object> {
    // true maps to source "open_app" and an action beginning with "open_"; false maps to
    // "usage_report" and "report_".
    public final boolean $fromOpenApp;
    // true selects a "_try_now" action; false selects a "_cancel" action.
    public final boolean $tryNow;

    public InvitationActivityEvent(boolean fromOpenApp, boolean tryNow, Continuation<? super InvitationActivityEvent> continuation) {
        super(2, (Continuation) continuation);
        this.$fromOpenApp = fromOpenApp;
        this.$tryNow = tryNow;
    }

    @Override // Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        boolean fromOpenApp = this.$fromOpenApp;
        boolean tryNow = this.$tryNow;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        FirebaseRepository.Companion companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("source", fromOpenApp ? "open_app" : "usage_report");
            // Mapping of (fromOpenApp, tryNow): (true, true) gives open_try_now, (false, true)
            // report_try_now, (true, false) open_cancel and (false, false) report_cancel. Every
            // combination puts exactly one action.
            if (tryNow) {
                if (fromOpenApp) {
                    bundle.putString("action", "open_try_now");
                } else {
                    bundle.putString("action", "report_try_now");
                }
            } else if (fromOpenApp) {
                bundle.putString("action", "open_cancel");
            } else {
                bundle.putString("action", "report_cancel");
            }
            analytics.logEvent("invitation_activity", bundle);
        }
        return unit;
    }

    @Override // BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        FirebaseRepository.Companion companion = FirebaseRepository.Companion;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        if (analytics != null) {
            Bundle bundle = new Bundle();
            boolean fromOpenApp = this.$fromOpenApp;
            boolean tryNow = this.$tryNow;
            bundle.putString("source", fromOpenApp ? "open_app" : "usage_report");
            // Action chosen from the same four-way table as in invoke.
            if (tryNow) {
                if (fromOpenApp) {
                    bundle.putString("action", "open_try_now");
                } else {
                    bundle.putString("action", "report_try_now");
                }
            } else if (fromOpenApp) {
                bundle.putString("action", "open_cancel");
            } else {
                bundle.putString("action", "report_cancel");
            }
            analytics.logEvent("invitation_activity", bundle);
        }
        return Unit.INSTANCE;
    }

    @Override // BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies both flags into a new instance for the given continuation.
        return (Continuation<Unit>) (Continuation) new InvitationActivityEvent(this.$fromOpenApp, this.$tryNow, (Continuation) continuation);
    }
}
