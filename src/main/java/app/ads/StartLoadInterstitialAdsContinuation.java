/*
 * Resume frame for AdsRepository.startLoadInterstitialAdsUntil that holds the repository plus the
 * object slots, page and attempt counters, start time and timeout that have to survive each
 * suspension of that method.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository", f = "AdsRepository.kt", l = {819, 824, 842, 862, 873, 878}, m = "startLoadInterstitialAdsUntil")
public final class StartLoadInterstitialAdsContinuation extends ContinuationImpl{
    
    public final AdsRepository repository;
    
    public Object pendingAdList;
    
    public long startTimeMillis;
    
    public Object pendingEntry;
    
    public Object pendingTarget;
    
    public Object pendingSource;
    
    public Object pendingValue;
    
    public int stepIndex;
    
    public int pageIndex;
    
    public int attemptCount;
    
    public long timeoutMillis;
    
    public Object rawResult;
    
    public int stateFlags;
    
    public StartLoadInterstitialAdsContinuation(AdsRepository repository, Continuation<? super StartLoadInterstitialAdsContinuation> completion){
        super((Continuation) completion);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(Object rawResult){
        this.rawResult = rawResult;
        // The top bit follows the Kotlin coroutine convention for a resumed frame; the method is
        // re-entered with 0L as its first argument and this frame as its continuation.
        stateFlags |= 0x80000000;
        return repository.startLoadInterstitialAdsUntil(0L, this);
    }
}
