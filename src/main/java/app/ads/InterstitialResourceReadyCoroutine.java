/*
 * Records that an interstitial's creative has finished loading, then signals success on a channel.
 * If the interstitial has a current entity, the creative's ad id is appended to the entity's load
 * creative id list and the entity is saved through adStore under the interstitial's slot id. TRUE
 * is offered whether or not an entity exists. invoke and invokeSuspend run the same steps.
 */
package app.ads;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.Channel;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.miderex.lightsail.ads.HarbourInterstitial$preloadResource$2$onResourceReady$2", f = "HarbourInterstitial.kt", l = {}, m = "invokeSuspend")
public final class InterstitialResourceReadyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HarbourInterstitialAd interstitial;
    public final Channel<Boolean> result;
    public final HarbourAdEntity.AdCreative creative;

    // Runs the whole body at once from the captured fields, without calling create, and returns
    // Unit.
    @Override // e0.v.b.p
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        HarbourInterstitialAd houseInterstitialAd = this.interstitial;
        Channel<Boolean> resultSignal = this.result;
        HarbourAdEntity.AdCreative adCreative = this.creative;
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        HarbourAdEntity adEntity = houseInterstitialAd.currentEntity;
        if (adEntity != null) {
            ArrayList<Integer> arrayList = adEntity.getLoadCreativeIds();
            if (arrayList != null) {
                Integer adId = adCreative.getAdId();
                // A creative with no ad id is recorded as -1, so a null id adds -1 to the list;
                // nothing is added when the entity has no list.
                arrayList.add(new Integer(adId == null ? -1 : adId.intValue()));
            }
            // Saved after the id is appended, so the entity passed to insertAd already holds this
            // creative's id.
            houseInterstitialAd.adStore.insertAd(houseInterstitialAd.slotId, adEntity);
            // offer does not suspend, so the body finishes without waiting for a receiver.
            resultSignal.offer(Boolean.TRUE);
        } else {
            // With no current entity nothing is saved, but success is still reported.
            resultSignal.offer(Boolean.TRUE);
        }
        return unit;
    }

    // Same steps as invoke, taken when the launched coroutine runs.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        HarbourInterstitialAd houseInterstitialAd = this.interstitial;
        HarbourAdEntity adEntity = houseInterstitialAd.currentEntity;
        if (adEntity != null) {
            HarbourAdEntity.AdCreative adCreative = this.creative;
            Channel<Boolean> resultSignal = this.result;
            ArrayList<Integer> arrayList = adEntity.getLoadCreativeIds();
            if (arrayList != null) {
                Integer adId = adCreative.getAdId();
                arrayList.add(new Integer(adId == null ? -1 : adId.intValue()));
            }
            houseInterstitialAd.adStore.insertAd(houseInterstitialAd.slotId, adEntity);
            resultSignal.offer(Boolean.TRUE);
        } else {
            this.result.offer(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches Function2's scope-and-continuation shape; the continuation is the completion
    // resumed when the body ends.
    public InterstitialResourceReadyCoroutine(HarbourInterstitialAd houseInterstitialAd, Channel<Boolean> resultSignal, HarbourAdEntity.AdCreative adCreative, Continuation<? super InterstitialResourceReadyCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.interstitial = houseInterstitialAd;
        this.result = resultSignal;
        this.creative = adCreative;
    }

    // Builds a fresh instance with the same interstitial, channel and creative, bound to the given
    // continuation; obj is ignored.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InterstitialResourceReadyCoroutine(this.interstitial, this.result, this.creative, (Continuation) continuation);
    }
}
