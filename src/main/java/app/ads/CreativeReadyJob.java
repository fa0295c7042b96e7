/*
 * Coroutine body run once both images of a creative are ready. It appends the creative's id to the
 * current entity's loaded-creative list, stores the entity under the interstitial's slot, and
 * reports TRUE on doneResult. invoke and invokeSuspend carry the same body, and create builds a
 * fresh job with the same captured interstitial, channel and creative.
 */
package app.ads;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.SendChannel;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourInterstitial$preloadResource$1$onResourceReady$2", f = "HarbourInterstitial.kt", l = {}, m = "invokeSuspend")
public final class CreativeReadyJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HarbourAdEntity.AdCreative $adCreative;
    public final Channel<Boolean> $doneResult;
    public final HarbourInterstitialAd this$0;

    public CreativeReadyJob(HarbourInterstitialAd interstitial, Channel<Boolean> doneResult, HarbourAdEntity.AdCreative adCreative, Continuation<? super CreativeReadyJob> completion) {
        super(2, (Continuation) completion);
        this.this$0 = interstitial;
        this.$doneResult = doneResult;
        this.$adCreative = adCreative;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CreativeReadyJob(this.this$0, this.$doneResult, this.$adCreative, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // invoke runs the body directly on the caller's thread, without building a copy through
        // create.
        Continuation completion = (Continuation) continuation;
        HarbourInterstitialAd interstitial = this.this$0;
        SendChannel doneResult = this.$doneResult;
        HarbourAdEntity.AdCreative adCreative = this.$adCreative;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        // currentEntity is read once, and the id is added to that object in place before it is
        // stored, so the stored entity already lists this creative.
        HarbourAdEntity harbourAdEntity = interstitial.currentEntity;
        if (harbourAdEntity != null) {
            ArrayList<Integer> loadCreativeIds = harbourAdEntity.getLoadCreativeIds();
            if (loadCreativeIds != null) {
                Integer adId = adCreative.getAdId();
                // A creative without an adId is recorded as -1.
                int creativeId = adId == null ? -1 : adId.intValue();
                loadCreativeIds.add(new Integer(creativeId));
            }
            // insertAd runs even when loadCreativeIds is null, and then stores the entity without
            // the new id.
            interstitial.adStore.insertAd(interstitial.slotId, harbourAdEntity);
            doneResult.offer(Boolean.TRUE);
        } else {
            // The channel receives TRUE whether or not anything was stored.
            doneResult.offer(Boolean.TRUE);
        }
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        HarbourInterstitialAd interstitial = this.this$0;
        HarbourAdEntity harbourAdEntity = interstitial.currentEntity;
        if (harbourAdEntity != null) {
            HarbourAdEntity.AdCreative adCreative = this.$adCreative;
            SendChannel doneResult = this.$doneResult;
            ArrayList<Integer> loadCreativeIds = harbourAdEntity.getLoadCreativeIds();
            if (loadCreativeIds != null) {
                Integer adId = adCreative.getAdId();
                int creativeId = adId == null ? -1 : adId.intValue();
                loadCreativeIds.add(new Integer(creativeId));
            }
            interstitial.adStore.insertAd(interstitial.slotId, harbourAdEntity);
            doneResult.offer(Boolean.TRUE);
        } else {
            this.$doneResult.offer(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
