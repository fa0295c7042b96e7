package app.ads;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once a creative's resource is ready. It records the creative's id on the ad entity, saves
 * the entity, then signals the callback.
 */
@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourNativeAd$preloadResource$1$onResourceReady$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class NativeAdPreloadAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HarbourAdEntity.AdCreative creative;
    public final f0.a.e3.q<Boolean> callback;
    public final NativeAdController nativeAd;

    public NativeAdPreloadAction(NativeAdController nativeAdController, f0.a.e3.q<Boolean> callback, HarbourAdEntity.AdCreative adCreative, Continuation<? super NativeAdPreloadAction> completion) {
        super(2, (Continuation) completion);
        this.nativeAd = nativeAdController;
        this.callback = callback;
        this.creative = adCreative;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        NativeAdController nativeAdController = this.nativeAd;
        f0.a.e3.q<Boolean> callback = this.callback;
        return new NativeAdPreloadAction(nativeAdController, callback, this.creative, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((NativeAdPreloadAction) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AdHelper.throwOnFailure(result);
        HarbourAdEntity harbourAdEntity = this.nativeAd.entity;
        // Without an entity nothing is saved, but the callback still receives TRUE.
        if (harbourAdEntity != null) {
            HarbourAdEntity.AdCreative adCreative = this.creative;
            f0.a.e3.h0_2 readySignal = this.callback;
            // Remember which creative has been loaded and persist the entity
            ArrayList<Integer> loadCreativeIds = harbourAdEntity.getLoadCreativeIds();
            // A null id list skips the recording, but the entity is still saved.
            if (loadCreativeIds != null) {
                Integer adId = adCreative.getAdId();
                // A creative without an id is recorded as -1.
                loadCreativeIds.add(new Integer(adId == null ? -1 : adId.intValue()));
            }
            // Saved before the signal so anything reacting to it reads the updated entity.
            this.nativeAd.repository.insertAd(this.nativeAd.adSlot, harbourAdEntity);
            readySignal.c(Boolean.TRUE);
        } else {
            this.callback.c(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
