/*
 * Shows a rewarded ad for the unlock-premium flow from the repository queue keyed 15, if one is
 * loaded, and reports it. invokeSuspend checks hasLoadedAd(15) and walks that queue to the first
 * instance whose isLoaded is true. It shows that ad with the given activity and listener, creates
 * the shared SessionController if needed and reports the show. When no ad is available, nothing is
 * shown or reported, and this code makes no call to the listener.
 */
package app.ads;

import android.app.Activity;

import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$showUnlockPremiumServerRewardedAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class UnlockPremiumRewardedAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdsRepository repository;
    public final Activity activity;
    public final RewardedAdListener listener;

    @Override
    public final Object invokeSuspend(Object result) {
        Object found;
        CoroutineUtils.throwOnFailure(result);
        AdsRepository adsRepository = this.repository;
        AdsRepositoryFactory companion = AdsRepository.Companion;
        // hasLoadedAd guards the whole body, but the queue is still searched afterwards, and a
        // search that finds nothing also ends quietly.
        if (adsRepository.hasLoadedAd(15)) {
            Triple entry = this.repository.adQueues.get(new Integer(15));
            Iterable iterable = entry == null ? null : (ArrayBlockingQueue) entry.getSecond();
            if (iterable != null) {
                Iterator it = iterable.iterator();
                while (true) {
                    // The loop ends with found set to null when the queue runs out without a
                    // loaded instance.
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                    if (new Boolean(((AdInstance) found).isLoaded()).booleanValue()) {
                        break;
                    }
                }
                AdInstance adInstance = (AdInstance) found;
                if (adInstance != null) {
                    // The activity and the rewarded listener are passed to showDefault along with
                    // the fixed 7, which is also the first value reported below.
                    AdHelper.showDefault$default(adInstance, null, 7, this.activity, this.listener, false, false, 48, null);
                    // Lazily create the shared session controller
                    if (SessionController.instance == null) {
                        // The second null check under the class lock keeps concurrent callers from
                        // creating two controllers.
                        synchronized (SessionController.class) {
                            if (SessionController.instance == null) {
                                LogApi logApi = ServiceLocator.create(LogApi.class);
                                NetworkRepository networkCompanion = NetworkRepository.Companion;
                                NetworkRepository networkRepository = NetworkRepository.getInstance();
                                SessionController.instance = new SessionController(logApi, networkRepository, null);
                            }
                        }
                    }
                    SessionController instance = SessionController.instance;
                    e0.v.c.j.c(instance);
                    // Reports 7 and the queue key 15 where the home banner coroutine passes its
                    // position and the ad's weight, followed by this ad's unit id and status; the
                    // report is made only when an ad was shown.
                    instance.reportConnectionEvent(new Integer(7), new Integer(15), adInstance.getAdUnitId(), new Integer(adInstance.getStatus()));
                }
            }
        }
        return Unit.INSTANCE;
    }

    public UnlockPremiumRewardedAdCoroutine(AdsRepository adsRepository, Activity activity2, RewardedAdListener rewardedAdListener, Continuation<? super UnlockPremiumRewardedAdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = adsRepository;
        this.activity = activity2;
        this.listener = rewardedAdListener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UnlockPremiumRewardedAdCoroutine(this.repository, this.activity, this.listener, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) completionArg;
        UnlockPremiumRewardedAdCoroutine coroutine = new UnlockPremiumRewardedAdCoroutine(this.repository, this.activity, this.listener, continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously on a fresh instance, and invoke returns Unit whether or not
        // an ad was shown.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
