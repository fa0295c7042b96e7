package app.ads;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates one native ad for adId and queues it, but only when the queue entry exists and its gate
 * allows it.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.ads.AdsRepository$preloadNativeAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadNativeAdsCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final AdsRepository repository;
    public final int adId;
    public final String placementId;
    public final AdEventAdapter callback;

    @Override // e0.v.b.p
    public Object h(Object obj, Object obj2) {
        e0.s.g continuation = (e0.s.g) obj2;
        AdsRepository adsRepository = this.repository;
        int i = this.adId;
        String str = this.placementId;
        AdEventAdapter adEventAdapter = this.callback;
        if (continuation != null) {
            continuation.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        // Boxes adId to match the map's Integer keys.
        e0.k<f0.a.j3.j, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry = adsRepository.adQueues.get(new Integer(i));
        boolean shouldPreload = false;
        if (entry != null) {
            f0.a.j3.j lock = entry.a_3;
            // Preloading needs both a non-null a_3 and d() returning true; a missing entry means
            // no ad is created.
            if (lock != null && ((f0.a.j3.k) lock).d()) {
                shouldPreload = true;
            }
        }
        if (shouldPreload) {
            int i2 = AdInstance.DEFAULT_STATE;
            // The ChainedAdListener is bound to the same repository and adId, so its events stay
            // tied to this queue.
            AdInstance createAd = AdFactory.instance.createAd(i, str, new ChainedAdListener(adsRepository, i));
            createAd.addListener(adEventAdapter);
            // The entry is looked up again; if it has been removed since the first check, the ad
            // is created but never queued.
            e0.k<f0.a.j3.j, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry2 = adsRepository.adQueues.get(new Integer(i));
            if (entry2 != null) {
                ArrayBlockingQueue<AdInstance> arrayBlockingQueue = (ArrayBlockingQueue) entry2.b;
                if (arrayBlockingQueue != null) {
                    // offer does not block; when the queue is full, the new ad is simply not kept.
                    arrayBlockingQueue.offer(createAd);
                }
            }
        }
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // Mirrors h step for step, reading the fields directly.
        CoroutineUtils.throwOnFailure(obj);
        boolean shouldPreload = false;
        ConcurrentHashMap<Integer, e0.k<f0.a.j3.j, ArrayBlockingQueue<AdInstance>, AtomicInteger>> concurrentHashMap = this.repository.adQueues;
        int i = this.adId;
        e0.k<f0.a.j3.j, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry = concurrentHashMap.get(new Integer(i));
        if (entry != null) {
            f0.a.j3.j lock = entry.a_3;
            if (lock != null && ((f0.a.j3.k) lock).d()) {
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
            e0.k<f0.a.j3.j, ArrayBlockingQueue<AdInstance>, AtomicInteger> entry2 = this.repository.adQueues.get(new Integer(i4));
            if (entry2 != null) {
                ArrayBlockingQueue<AdInstance> arrayBlockingQueue = (ArrayBlockingQueue) entry2.b;
                if (arrayBlockingQueue != null) {
                    arrayBlockingQueue.offer(createAd);
                }
            }
        }
        return e0.o.a;
    }

    public PreloadNativeAdsCoroutine(AdsRepository adsRepository, int i, String str, AdEventAdapter adEventAdapter, e0.s.g<? super PreloadNativeAdsCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.repository = adsRepository;
        this.adId = i;
        this.placementId = str;
        this.callback = adEventAdapter;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new PreloadNativeAdsCoroutine(this.repository, this.adId, this.placementId, this.callback, (e0.s.g) continuation);
    }
}
