/*
 * Holds the suspended state of AdsRepository.shouldLoadAd between resumptions, including the
 * retryCount and startTime slots and the value it is resumed with.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository", f = "AdsRepository.kt", l = {188, 229}, m = "shouldPreloadAds")
public final class ShouldPreloadAdsContinuation2 extends ContinuationImpl {
    public Object result;
    public int retryCount;
    public long startTime;
    public Object preloadResult;
    public int stateBits;
    public final AdsRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into preloadResult, not result. The top bit of stateBits is set
        // before shouldLoadAd is re-entered with a first argument of 0.
        this.preloadResult = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.repository.shouldLoadAd(0, this);
    }

    public ShouldPreloadAdsContinuation2(AdsRepository adsRepository, Continuation<? super ShouldPreloadAdsContinuation2> continuation) {
        super((Continuation) continuation);
        this.repository = adsRepository;
    }
}
