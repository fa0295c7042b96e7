/*
 * Logs a share_with_what Firebase event whose action string says where something was shared.
 * invokeSuspend reads the AppInfo captured at construction. A few fixed appId values map to fixed
 * labels, and any other app uses its own name. If FirebaseRepository has no analytics object,
 * nothing is logged. invoke copies this lambda through the constructor and runs invokeSuspend on
 * the copy.
 */
package app.analysis;

import android.os.Bundle;

import app.ads.CoroutineUtils;
import app.remote.firebase.FirebaseRepository;
import app.home.model.AppInfo;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.miderex.lightsail.analysis.AnalysisRepository$firebaseLogShareWhatEvent$1", f = "AnalysisRepository.kt", l = {}, m = "invokeSuspend")
public final class ShareWhatEventLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    // Not null-checked, so a null here throws at the appId read once analytics exists.
    public final AppInfo $event;

    public ShareWhatEventLogger(AppInfo appInfo, Continuation<? super ShareWhatEventLogger> completion) {
        super(2, (Continuation) completion);
        this.$event = appInfo;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ShareWhatEventLogger(this.$event, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        ShareWhatEventLogger logger = new ShareWhatEventLogger(this.$event, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        logger.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        FirebaseRepository firebaseRepository = FirebaseRepository.NONE;
        FirebaseAnalytics analytics = FirebaseRepository.getInstance().getAnalytics();
        // Without an analytics instance the event is dropped, and the call still returns Unit.
        if (analytics != null) {
            Bundle bundle = new Bundle();
            AppInfo appInfo = this.$event;
            // appId is a nullable Integer, so each comparison tests null first. A null id falls
            // through to the name.
            Integer num = appInfo.appId;
            String action;
            // known share targets get a fixed label, any other app its own name
            if (num != null && num.intValue() == 714499313) {
                action = "facebook";
            } else if (num != null && num.intValue() == -1547699361) {
                action = "whatsapp";
            } else if (num != null && num.intValue() == -2020) {
                action = "email";
            } else if (num != null && num.intValue() == -2021) {
                action = "copy link";
            } else if (num != null && num.intValue() == -2022) {
                action = "more";
            } else {
                // Example: appId 5 with name "Notes" sends action "Notes". appId -2021 sends "copy
                // link" whatever the name is.
                action = appInfo.name;
            }
            bundle.putString("action", action);
            analytics.logEvent("share_with_what", bundle);
        }
        return Unit.INSTANCE;
    }
}
