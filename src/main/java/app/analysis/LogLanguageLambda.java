/*
 * Coroutine body that sends a language event built from its event and name strings. invokeSuspend
 * first makes sure the shared SessionController instance exists. It then checks both strings for
 * null and launches FirebaseLogLanguageEvent on GlobalScope with AdStateStore's single dispatcher,
 * and returns Unit without waiting for that launch.
 */
package app.analysis;

import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;
import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.GlobalScope;

// 记录语言事件
@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$logLanguage$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class LogLanguageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String event;
    public final String name;

    public LogLanguageLambda(String event, String name, Continuation<? super LogLanguageLambda> continuation) {
        super(2, (Continuation) continuation);
        this.event = event;
        this.name = name;
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // Runs invokeSuspend on a fresh copy from create and returns what it returns, which is
        // Unit unless it throws.
        return ((LogLanguageLambda) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogLanguageLambda(this.event, this.name, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        String event = this.event;
        String name = this.name;
        SessionController analysisRepository = SessionController.instance;
        // Double-checked creation: the unlocked test skips the lock once the instance exists, and
        // the test repeated under the class lock stops two racing threads from both building a
        // SessionController.
        if (analysisRepository == null) {
            synchronized (SessionController.class) {
                if (SessionController.instance == null) {
                    LogApi logApi = ServiceLocator.create(LogApi.class);
                    NetworkRepository networkRepository = NetworkRepository.NO_INSTANCE;
                    NetworkRepository networkRepository2 = NetworkRepository.getInstance();
                    SessionController.instance = new SessionController(logApi, networkRepository2, null);
                }
            }
        }
        SessionController analysisRepository2 = SessionController.instance;
        // Throws if instance is still null, and the event is then never launched.
        Intrinsics.checkNotNull(analysisRepository2);
        // A null event or name throws here, before anything is launched.
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(name, "name");
        // The event itself is sent by the launched FirebaseLogLanguageEvent block; this body does
        // not wait for it and makes no call on the SessionController it checked above.
        CoroutineUtils.launch(GlobalScope.INSTANCE, AdStateStore.INSTANCE.getSingleDispatcher2(), 0, new FirebaseLogLanguageEvent(event, name, null), 2, null);
        return Unit.INSTANCE;
    }
}
