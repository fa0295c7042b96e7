/*
 * Adds one preloaded ad to the repository's queue for an ad type, but only when that type's
 * semaphore has a free permit. The permit is taken with tryAcquire, so the coroutine never waits:
 * with no entry or no free permit it returns and does nothing. The new ad comes from AdFactory
 * with a ChainedAdListener for the repository, gets the given callback added as a listener, and is
 * offered to the same entry's queue. invoke and invokeSuspend do the same work.
 */
package app.ads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.sync.Semaphore;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$preloadNativeAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadNativeAdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdsRepository repository;
    // The ad type, boxed to look up its Triple of semaphore, queue and counter in adQueues.
    public final int adId;
    public final String placementId;
    public final AdEventAdapter callback;

    // Runs the body directly from the captured fields, without create.
    @Override // e0.v.b.p
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        AdsRepository adsRepository = this.repository;
        int i = this.adId;
        String str = this.placementId;
        AdEventAdapter adEventAdapter = this.callback;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry = adsRepository.adQueues.get(new Integer(i));
        boolean shouldPreload = false;
        if (entry != null) {
            Semaphore lock = entry.getFirst();
            // tryAcquire returns false rather than suspending when no permit is left, so the
            // permit count caps how many ads are created for the type; no permit is released in
            // this class.
            if (lock != null && lock.tryAcquire()) {
                shouldPreload = true;
            }
        }
        if (shouldPreload) {
            int i2 = AdInstance.DEFAULT_STATE;
            // The repository's ChainedAdListener is passed at creation and the caller's callback
            // is added afterwards, so the ad carries both.
            AdInstance createAd = AdFactory.instance.createAd(i, str, new ChainedAdListener(adsRepository, i));
            createAd.addListener(adEventAdapter);
            Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry2 = adsRepository.adQueues.get(new Integer(i));
            if (entry2 != null) {
                ArrayBlockingQueue<AdInstance> arrayBlockingQueue = (ArrayBlockingQueue) entry2.getSecond();
                if (arrayBlockingQueue != null) {
                    // The entry is looked up again; offer does not block, and it returns false
                    // without queuing the ad when the queue is full.
                    arrayBlockingQueue.offer(createAd);
                }
            }
        }
        return unit;
    }

    // Same steps as invoke, taken when the launched coroutine runs.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        boolean shouldPreload = false;
        ConcurrentHashMap<Integer, Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger>> concurrentHashMap = this.repository.adQueues;
        int i = this.adId;
        Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry = concurrentHashMap.get(new Integer(i));
        if (entry != null) {
            Semaphore lock = entry.getFirst();
            if (lock != null && lock.tryAcquire()) {
                shouldPreload = true;
            }
        }
        if (shouldPreload) {
            int i2 = AdInstance.DEFAULT_STATE;
            AdFactory adFactory = AdFactory.instance;
            int i3 = this.adId;
            AdInstance createAd = adFactory.createAd(i3, this.placementId, new ChainedAdListener(this.repository, i3));
            createAd.addListener(this.callback);
            int i4 = this.adId;
            Triple<Semaphore, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry2 = this.repository.adQueues.get(new Integer(i4));
            if (entry2 != null) {
                ArrayBlockingQueue<AdInstance> arrayBlockingQueue = (ArrayBlockingQueue) entry2.getSecond();
                if (arrayBlockingQueue != null) {
                    arrayBlockingQueue.offer(createAd);
                }
            }
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches Function2, taking a scope and a continuation.
    public PreloadNativeAdsCoroutine(AdsRepository adsRepository, int i, String str, AdEventAdapter adEventAdapter, Continuation<? super PreloadNativeAdsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repository = adsRepository;
        this.adId = i;
        this.placementId = str;
        this.callback = adEventAdapter;
    }

    // Copies all four captured values into a new instance bound to the given continuation; obj is
    // ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PreloadNativeAdsCoroutine(this.repository, this.adId, this.placementId, this.callback, (Continuation) continuation);
    }
}
