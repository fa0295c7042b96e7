/*
 * Finishes a native ad preload once its images are in. It appends the creative's ad id to the
 * controller entity's loadCreativeIds, stores the entity in the repository under the controller's
 * adSlot, and sends TRUE on the done channel. invoke and invokeSuspend carry the same steps. TRUE
 * is sent even when the controller has no entity, so a receiver gets TRUE on both paths.
 */
package app.ads;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourNativeAd$preloadResource$2$onResourceReady$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class NativeAdPreloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NativeAdController nativeAd;
    // The result channel; this class only sends TRUE on it, through the non-suspending offer,
    // whose return value is ignored.
    public final Channel<Boolean> done;
    public final HarbourAdEntity.AdCreative creative;

    @Override
    public Object invoke(Object scopeArg, Object completionArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) completionArg;
        NativeAdController nativeAdController = this.nativeAd;
        SendChannel doneFlow = this.done;
        HarbourAdEntity.AdCreative adCreative = this.creative;
        // Runs the same steps as invokeSuspend() inline instead of going through a new instance.
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // The entity is read from the controller when the body runs, not when this object was
        // built.
        HarbourAdEntity entity = nativeAdController.entity;
        if (entity != null) {
            ArrayList<Integer> loadCreativeIds = entity.getLoadCreativeIds();
            // The list is changed in place before insertAd, so the stored entity already includes
            // the new id; every run appends, even when that id is already present.
            if (loadCreativeIds != null) {
                Integer adId = adCreative.getAdId();
                int id = adId == null ? -1 : adId.intValue();
                loadCreativeIds.add(new Integer(id));
            }
            nativeAdController.repository.insertAd(nativeAdController.adSlot, entity);
            // TRUE is offered only after insertAd returns; if insertAd throws, nothing is sent.
            doneFlow.offer(Boolean.TRUE);
        } else {
            doneFlow.offer(Boolean.TRUE);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Integer num;
        CoroutineUtils.throwOnFailure(result);
        HarbourAdEntity entity = this.nativeAd.entity;
        if (entity != null) {
            ArrayList<Integer> loadCreativeIds = entity.getLoadCreativeIds();
            if (loadCreativeIds != null) {
                HarbourAdEntity.AdCreative adCreative = this.creative;
                num = adCreative.getAdId();
                // A missing ad id is recorded as -1, the same as in invoke().
                if (num == null) {
                    // Example: a creative with no ad id appends -1, so loadCreativeIds [12]
                    // becomes [12, -1].
                    num = new Integer(-1);
                }
                loadCreativeIds.add(new Integer(num.intValue()));
            }
            this.nativeAd.repository.insertAd(this.nativeAd.adSlot, entity);
            this.done.offer(Boolean.TRUE);
        } else {
            this.done.offer(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    public NativeAdPreloadCoroutine(NativeAdController nativeAdController, Channel<Boolean> done, HarbourAdEntity.AdCreative adCreative, Continuation<? super NativeAdPreloadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.nativeAd = nativeAdController;
        this.done = done;
        this.creative = adCreative;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance with the same captured fields for the given continuation; value
        // is unused.
        return (Continuation<Unit>) (Continuation) new NativeAdPreloadCoroutine(this.nativeAd, this.done, this.creative, (Continuation) continuation);
    }
}
