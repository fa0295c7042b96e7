/*
 * Continuation object for AdsRepository.checkAdsLoaded: on resumption, invokeSuspend saves the
 * outcome in resultValue and calls checkAdsLoaded again with this same object so it can carry on
 * from where it suspended.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository", f = "AdsRepository.kt", l = {309}, m = "shouldPreloadAds")
public final class ShouldPreloadAdsContinuation extends ContinuationImpl {
    public final AdsRepository repository;
    // resultOne through resultFour are public slots that this class never writes; only resultValue
    // and label change here.
    public Object resultFour;
    public Object resultOne;
    public Object resultThree;
    public Object resultTwo;
    public Object resultValue;
    public int label;

    public ShouldPreloadAdsContinuation(AdsRepository adsRepository, Continuation<? super ShouldPreloadAdsContinuation> completion) {
        super((Continuation) completion);
        this.repository = adsRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return AdsRepository.checkAdsLoaded(this.repository, this);
    }
}
