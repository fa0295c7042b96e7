/*
 * Coroutine body that hands one interstitial preload to AdsRepository.createAd with the captured
 * type, ad unit id, force flag and listener. create rebuilds the job from those same values for
 * each start, invoke makes the one call directly without building a copy, and invokeSuspend makes
 * the same call.
 */
package app.ads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: AdsRepository.kt */
@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository$preloadInterstitialAds$1", f = "AdsRepository.kt", l = {}, m = "invokeSuspend")
public final class PreloadInterstitialJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdsRepository this$0;
    public final int $type;
    public final String $adUnitId;
    // Passed unchanged to createAd; this job does not read it itself.
    public final boolean $force;
    public final AdEventAdapter $listener;

    public PreloadInterstitialJob(AdsRepository adsRepository, int type, String adUnitId, boolean force, AdEventAdapter listener, Continuation<? super PreloadInterstitialJob> completion) {
        super(2, (Continuation) completion);
        this.this$0 = adsRepository;
        this.$type = type;
        this.$adUnitId = adUnitId;
        this.$force = force;
        this.$listener = listener;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new PreloadInterstitialJob(this.this$0, this.$type, this.$adUnitId, this.$force, this.$listener, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        AdsRepository adsRepository = this.this$0;
        int type = this.$type;
        String adUnitId = this.$adUnitId;
        boolean force = this.$force;
        AdEventAdapter listener = this.$listener;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        AdsRepositoryFactory companion = AdsRepository.Companion;
        adsRepository.createAd(type, adUnitId, force, listener);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        AdsRepository adsRepository = this.this$0;
        int type = this.$type;
        String adUnitId = this.$adUnitId;
        boolean force = this.$force;
        AdEventAdapter listener = this.$listener;
        AdsRepositoryFactory companion = AdsRepository.Companion;
        adsRepository.createAd(type, adUnitId, force, listener);
        return Unit.INSTANCE;
    }
}
