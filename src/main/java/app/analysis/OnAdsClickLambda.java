/*
 * Coroutine body for an ad click that carries a type and a count. invokeSuspend creates the shared
 * SessionController if it is missing. It launches FirebaseLogAdsClick with both numbers on
 * GlobalScope using AdStateStore's single dispatcher, then sets the Firebase user property
 * "has_clicked_ad". It returns Unit without waiting for the launched block.
 */
package app.analysis;

import app.analytics.api.LogApi;
import app.datasource.AdStateStore;
import app.datasource.ServiceLocator;
import app.remote.firebase.FirebaseRepository;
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

// 记录广告点击相关数据
@DebugMetadata(c = "com.miderex.lightsail.analysis.BuryingPoint$onAdsClick$1", f = "BuryingPoint.kt", l = {}, m = "invokeSuspend")
public final class OnAdsClickLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int type;
    public final int count;

    public OnAdsClickLambda(int type, int count, Continuation<? super OnAdsClickLambda> continuation) {
        super(2, (Continuation) continuation);
        this.type = type;
        this.count = count;
    }

    @Override
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
        // Runs invokeSuspend on a fresh copy built by create, which copies type and count.
        return ((OnAdsClickLambda) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnAdsClickLambda(this.type, this.count, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        int type = this.type;
        int count = this.count;

        SessionController analysisRepository = SessionController.instance;

        // Double-checked creation: the lock is taken only while instance is null, and the repeated
        // check inside it keeps two racing threads from each building a SessionController.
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
        // Throws if no instance exists after the block; the repository is only checked here and is
        // not used to send the click.
        Intrinsics.checkNotNull(analysisRepository2);

        CoroutineUtils.launch(GlobalScope.INSTANCE, AdStateStore.INSTANCE.getSingleDispatcher2(), 0, new FirebaseLogAdsClick(type, count, null), 2, null);
        FirebaseRepository firebaseRepository = FirebaseRepository.INSTANCE;
        // This is set right after the launch, not after FirebaseLogAdsClick completes, so the
        // property is written even if the launched block later fails; the value is always the
        // string "1", whatever the type or count.
        FirebaseRepository.getInstance().setUserProperty("has_clicked_ad", "1");
        return Unit.INSTANCE;
    }
}
