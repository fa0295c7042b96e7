package app.ads;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;

/**
 * Runs once both creative images have loaded, storing the creative's id on the current entity
 * before reporting success.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.ads.HarbourInterstitial$preloadResource$2$onResourceReady$2", f = "HarbourInterstitial.kt", l = {}, m = "invokeSuspend")
public final class InterstitialResourceReadyCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final HouseInterstitialAd interstitial;
    public final f0.a.e3.q<Boolean> result;
    public final HarbourAdEntity.AdCreative creative;

    @Override // e0.v.b.p
    public Object h(Object obj, Object obj2) {
        e0.s.g continuation = (e0.s.g) obj2;
        HouseInterstitialAd houseInterstitialAd = this.interstitial;
        f0.a.e3.q<Boolean> resultSignal = this.result;
        HarbourAdEntity.AdCreative adCreative = this.creative;
        if (continuation != null) {
            continuation.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        // With no current entity nothing is stored, but result still receives TRUE so the waiter
        // is released either way.
        HarbourAdEntity adEntity = houseInterstitialAd.currentEntity;
        if (adEntity != null) {
            ArrayList<Integer> arrayList = adEntity.getLoadCreativeIds();
            if (arrayList != null) {
                Integer adId = adCreative.getAdId();
                // A creative without an id is recorded as -1; repeated runs append the id again,
                // since the list keeps duplicates.
                arrayList.add(new Integer(adId == null ? -1 : adId.intValue()));
            }
            // Stored only after the id is appended, so the saved entity includes it.
            houseInterstitialAd.adStore.insertAd(houseInterstitialAd.slotId, adEntity);
            resultSignal.c(Boolean.TRUE);
        } else {
            resultSignal.c(Boolean.TRUE);
        }
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        // Same steps as h; both paths must stay in step.
        CoroutineUtils.throwOnFailure(obj);
        HouseInterstitialAd houseInterstitialAd = this.interstitial;
        HarbourAdEntity adEntity = houseInterstitialAd.currentEntity;
        if (adEntity != null) {
            HarbourAdEntity.AdCreative adCreative = this.creative;
            f0.a.e3.q<Boolean> resultSignal = this.result;
            ArrayList<Integer> arrayList = adEntity.getLoadCreativeIds();
            if (arrayList != null) {
                Integer adId = adCreative.getAdId();
                arrayList.add(new Integer(adId == null ? -1 : adId.intValue()));
            }
            houseInterstitialAd.adStore.insertAd(houseInterstitialAd.slotId, adEntity);
            resultSignal.c(Boolean.TRUE);
        } else {
            this.result.c(Boolean.TRUE);
        }
        return e0.o.a;
    }

    public InterstitialResourceReadyCoroutine(HouseInterstitialAd houseInterstitialAd, f0.a.e3.q<Boolean> resultSignal, HarbourAdEntity.AdCreative adCreative, e0.s.g<? super InterstitialResourceReadyCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.interstitial = houseInterstitialAd;
        this.result = resultSignal;
        this.creative = adCreative;
    }

    @Override
    public final e0.s.g<e0.o> e(Object obj, e0.s.g<?> continuation) {
        // Each start gets a fresh copy bound to the same interstitial, result and creative.
        return (e0.s.g<e0.o>) (e0.s.g) new InterstitialResourceReadyCoroutine(this.interstitial, this.result, this.creative, (e0.s.g) continuation);
    }
}
