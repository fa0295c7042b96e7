/*
 * Resume frame for AdsRepository.getAdId that keeps the repository, two pending values, the label
 * and the raw resume result between suspensions.
 */
package app.ads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.ads.AdsRepository", f = "AdsRepository.kt", l = 1818, m = "getAdId")
public final class GetAdIdContinuation extends ContinuationImpl{
    
    public final AdsRepository repository;
    
    public Object pendingAdId;
    
    public Object pendingValue;
    
    public int labelIndex;
    
    public Object rawResult;
    
    public int stateFlags;
    
    public GetAdIdContinuation(AdsRepository repository, Continuation<? super GetAdIdContinuation> completion){
        super((Continuation) completion);
        this.repository = repository;
    }
    
    @Override
    public final Object invokeSuspend(Object rawResult){
        this.rawResult = rawResult;
        // The top bit follows the Kotlin coroutine convention for marking a resumed frame; getAdId
        // is re-entered with 0 as its first argument and this frame as its continuation.
        stateFlags |= 0x80000000;
        return repository.getAdId(0, this);
    }
}
