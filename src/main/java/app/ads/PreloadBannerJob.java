/*
 * Coroutine body that preloads one ad of a type into AdsRepository's queue, limited by that type's
 * Semaphore. It takes a permit without waiting, creates the ad through AdFactory with a
 * PreloadAdListener for the same type, adds the caller's listener, and offers the ad to the type's
 * ArrayBlockingQueue. invoke and invokeSuspend perform the same steps, and create rebuilds the job
 * with the same captured values.
 */
package app.ads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.sync.Semaphore;

/* compiled from: AdsRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$preloadBannerAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadBannerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdsRepository this$0;
    public final int $type;
    public final String $adUnitId;
    public final AdEventAdapter $listener;

    public PreloadBannerJob(AdsRepository adsRepository, int type, String adUnitId, AdEventAdapter listener, Continuation<? super PreloadBannerJob> completion) {
        super(2, (Continuation) completion);
        this.this$0 = adsRepository;
        this.$type = type;
        this.$adUnitId = adUnitId;
        this.$listener = listener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PreloadBannerJob(this.this$0, this.$type, this.$adUnitId, this.$listener, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        AdsRepository adsRepository = this.this$0;
        int type = this.$type;
        String adUnitId = this.$adUnitId;
        AdEventAdapter listener = this.$listener;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        Triple triple = adsRepository.adQueues.get(new Integer(type));
        boolean canPreload = true;
        Semaphore gate;
        // With no Triple, no Semaphore or no free permit, nothing is created; tryAcquire never
        // suspends, so a busy type is skipped rather than waited for.
        if (triple == null || (gate = (Semaphore) triple.getFirst()) == null || !gate.tryAcquire()) {
            canPreload = false;
        }
        if (canPreload) {
            int defaultState = AdInstance.DEFAULT_STATE;
            // The PreloadAdListener given to createAd passes this same Semaphore to closeSession
            // when the ad is dismissed or fails.
            AdInstance adInstance = AdFactory.instance.createAd(type, adUnitId, new PreloadAdListener(adsRepository, type));
            adInstance.addListener(listener);
            // adQueues is looked up again, so an entry that is missing by now leaves the new ad
            // unqueued.
            Triple queued = adsRepository.adQueues.get(new Integer(type));
            if (queued != null) {
                ArrayBlockingQueue queue = (ArrayBlockingQueue) queued.getSecond();
                if (queue != null) {
                    // offer does not block; a full queue rejects the ad, the result is ignored,
                    // and the permit taken above stays taken.
                    queue.offer(adInstance);
                }
            }
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        ConcurrentHashMap<Integer, Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger>> adQueues = this.this$0.adQueues;
        int type = this.$type;
        Triple triple = adQueues.get(new Integer(type));
        boolean canPreload = true;
        Semaphore gate;
        if (triple == null || (gate = (Semaphore) triple.getFirst()) == null || !gate.tryAcquire()) {
            canPreload = false;
        }
        if (canPreload) {
            int defaultState = AdInstance.DEFAULT_STATE;
            AdFactory adFactory = AdFactory.instance;
            int adType = this.$type;
            AdInstance adInstance = adFactory.createAd(adType, this.$adUnitId, new PreloadAdListener(this.this$0, adType));
            adInstance.addListener(this.$listener);
            ConcurrentHashMap<Integer, Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger>> queues = this.this$0.adQueues;
            int queueType = this.$type;
            Triple queued = queues.get(new Integer(queueType));
            if (queued != null) {
                ArrayBlockingQueue queue = (ArrayBlockingQueue) queued.getSecond();
                if (queue != null) {
                    queue.offer(adInstance);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
