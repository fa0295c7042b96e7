/*
 * Picks and shows a startup interstitial from the repository's ad queues and reports the attempt.
 * invokeSuspend first gathers loaded instances from the queue keyed 403. It then adds those from
 * the queues for the keys that distinctKeys returns from AdsRepository.extraKeys without 403, and
 * takes the first one. The choice goes into the shared adRef and the ad is shown;
 * SessionController is created if needed and told of the outcome, and isActive is cleared when an
 * ad was found.
 */
package app.ads;

import app.analysis.SessionController;
import app.analytics.api.LogApi;
import app.datasource.ServiceLocator;
import app.network.NetworkRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$showStartupInterstitialAd$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class StartupInterstitialAdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Ref holder for the chosen ad; invokeSuspend overwrites it and stores null when no loaded
    // instance exists.
    public final Ref.ObjectRef<AdInstance> adRef;
    public final AdsRepository repository;
    public final AdEventAdapter listener;

    @Override
    public final Object invokeSuspend(Object result) {
        String str;
        Integer num;
        Integer status;
        CoroutineUtils.throwOnFailure(result);
        Ref.ObjectRef<AdInstance> ref = this.adRef;
        AdsRepository adsRepository = this.repository;
        AdsRepositoryFactory companion = AdsRepository.Companion;
        // Throws NullPointerException before any queue is read if the repository is null.
        Objects.requireNonNull(adsRepository);
        ArrayList arrayList = new ArrayList();
        Triple entry = adsRepository.adQueues.get(new Integer(403));
        // Each map value is a Triple whose second element is the queue of instances; a missing key
        // yields null, and that source is skipped.
        Iterable iterable = entry == null ? null : (ArrayBlockingQueue) entry.getSecond();
        if (iterable != null) {
            ArrayList arrayList2 = new ArrayList();
            for (Object next : iterable) {
                // Only instances reporting isLoaded are kept, in the queue's iteration order.
                if (((AdInstance) next).isLoaded()) {
                    arrayList2.add(next);
                }
            }
            arrayList.addAll(arrayList2);
        }
        Iterable iterable2 = AdsRepository.extraKeys;
        ArrayList arrayList3 = new ArrayList();
        Iterator it = iterable2.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next2 = it.next();
            // Key 403 is filtered out because its queue was already read first, which keeps its
            // loaded ads ahead of all others.
            if (((Number) next2).intValue() != 403) {
                arrayList3.add(next2);
            }
        }
        for (Object key : CoroutineUtils.distinctKeys(arrayList3)) {
            int intValue = ((Number) key).intValue();
            Triple entry2 = adsRepository.adQueues.get(new Integer(intValue));
            Iterable iterable3 = entry2 == null ? null : (ArrayBlockingQueue) entry2.getSecond();
            if (iterable3 != null) {
                ArrayList arrayList4 = new ArrayList();
                for (Object next3 : iterable3) {
                    if (((AdInstance) next3).isLoaded()) {
                        arrayList4.add(next3);
                    }
                }
                arrayList.addAll(arrayList4);
            }
        }
        // Example: queue 403 holds [A unloaded, B loaded] and extraKeys is [403, 5] with queue 5
        // holding [C loaded]; the list becomes [B, C] and B is chosen.
        AdInstance adInstance = (AdInstance) CollectionsKt.firstOrNull(arrayList);
        ref.element = adInstance;
        if (adInstance != null) {
            adInstance.addListener(this.listener);
        }
        AdInstance adInstance2 = (AdInstance) this.adRef.element;
        if (adInstance2 != null) {
            // The 14 passed here is the same value reported below as the first argument of
            // reportConnectionEvent.
            AdHelper.showDefault$default(adInstance2, null, 14, null, null, false, false, 61, null);
        }
        // Lazily create the shared session controller
        if (SessionController.instance == null) {
            // Locks on the class and checks again, so two threads that both saw null cannot each
            // create a SessionController.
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
        Integer num2 = new Integer(14);
        AdInstance adInstance3 = (AdInstance) this.adRef.element;
        // With no ad the report is (14, -1, null, 1); otherwise it carries the ad's weight, unit
        // id and status.
        if (adInstance3 == null) {
            num = new Integer(-1);
        } else {
            num = new Integer(adInstance3.getWeight());
        }
        AdInstance adInstance4 = (AdInstance) this.adRef.element;
        if (adInstance4 == null) {
            str = null;
        } else {
            str = adInstance4.getAdUnitId();
        }
        AdInstance adInstance5 = (AdInstance) this.adRef.element;
        if (adInstance5 == null) {
            status = new Integer(1);
        } else {
            status = new Integer(adInstance5.getStatus());
        }
        instance.reportConnectionEvent(num2, num, str, status);
        AdInstance adInstance6 = (AdInstance) this.adRef.element;
        if (adInstance6 != null) {
            // compareAndSet(true, false) clears isActive only if it is still true, and only when
            // an ad was chosen; with no ad the flag is left as it was.
            this.repository.isActive.compareAndSet(true, false);
        }
        return Unit.INSTANCE;
    }

    public StartupInterstitialAdCoroutine(Ref.ObjectRef<AdInstance> adRef, AdsRepository adsRepository, AdEventAdapter adEventAdapter, Continuation<? super StartupInterstitialAdCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adRef = adRef;
        this.repository = adsRepository;
        this.listener = adEventAdapter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartupInterstitialAdCoroutine(this.adRef, this.repository, this.listener, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) completionArg;
        StartupInterstitialAdCoroutine coroutine = new StartupInterstitialAdCoroutine(this.adRef, this.repository, this.listener, continuation);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body directly on a fresh instance and returns Unit whatever the outcome;
        // the caller learns which ad was chosen only through adRef.
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
