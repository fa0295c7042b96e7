/*
 * Coroutine body run once a native ad creative's resource is ready: it records the creative's id
 * in the controller's entity, saves that entity through the repository under the controller's ad
 * slot, and then offers true on the callback channel. When the controller has no entity, nothing
 * is recorded or saved, but true is still offered, so the channel gets the same signal in both
 * cases.
 */
package app.ads;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourNativeAd$preloadResource$1$onResourceReady$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class NativeAdPreloadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HarbourAdEntity.AdCreative creative;
    // Receives true once this step finishes, whether or not anything was saved.
    public final Channel<Boolean> callback;
    public final NativeAdController nativeAd;

    public NativeAdPreloadAction(NativeAdController nativeAdController, Channel<Boolean> callback, HarbourAdEntity.AdCreative adCreative, Continuation<? super NativeAdPreloadAction> completion) {
        super(2, (Continuation) completion);
        this.nativeAd = nativeAdController;
        this.callback = callback;
        this.creative = adCreative;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NativeAdController nativeAdController = this.nativeAd;
        Channel<Boolean> callback = this.callback;
        return (Continuation<Unit>) (Continuation) new NativeAdPreloadAction(nativeAdController, callback, this.creative, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation<? super Unit> completion = (Continuation<? super Unit>) completionArg;
        return ((NativeAdPreloadAction) (Continuation) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        HarbourAdEntity harbourAdEntity = this.nativeAd.entity;
        if (harbourAdEntity != null) {
            HarbourAdEntity.AdCreative adCreative = this.creative;
            SendChannel readySignal = this.callback;
            // Remember which creative has been loaded and persist the entity
            ArrayList<Integer> loadCreativeIds = harbourAdEntity.getLoadCreativeIds();
            // When the entity has no id list, the id is not recorded but the entity is still
            // saved.
            if (loadCreativeIds != null) {
                Integer adId = adCreative.getAdId();
                // A creative whose ad id is null is recorded as -1; for example, an ad id of 7
                // adds 7, while a null id adds -1.
                loadCreativeIds.add(new Integer(adId == null ? -1 : adId.intValue()));
            }
            // Saving comes before the signal, so the entity with the new id has already been
            // handed to insertAd when true is offered.
            this.nativeAd.repository.insertAd(this.nativeAd.adSlot, harbourAdEntity);
            // offer does not suspend; if the channel cannot take the value at that moment, the
            // signal is dropped rather than waited for.
            readySignal.offer(Boolean.TRUE);
        } else {
            this.callback.offer(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
