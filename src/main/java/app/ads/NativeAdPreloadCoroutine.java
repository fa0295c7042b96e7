package app.ads;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import java.util.ArrayList;

/**
 * Appends the creative's id to the entity's load list, saves the entity for the slot and signals
 * done.
 */
@e0.s.q.a.e(c = "com.miderex.lightsail.ads.HarbourNativeAd$preloadResource$2$onResourceReady$2", f = "HarbourNativeAd.kt", l = {}, m = "invokeSuspend")
public final class NativeAdPreloadCoroutine extends e0.s.q.a.h implements e0.v.b.p {
    public final NativeAdController nativeAd;
    public final f0.a.e3.q<Boolean> done;
    public final HarbourAdEntity.AdCreative creative;

    @Override
    public Object h(Object scopeArg, Object completionArg) {
        f0.a.k0_2 scope = (f0.a.k0_2) scopeArg;
        e0.s.g continuation = (e0.s.g) completionArg;
        NativeAdController nativeAdController = this.nativeAd;
        f0.a.e3.h0_2 doneFlow = this.done;
        HarbourAdEntity.AdCreative adCreative = this.creative;
        // Runs the same steps as l() inline instead of going through a new instance.
        if (continuation != null) {
            continuation.getContext();
        }
        e0.o unit = e0.o.a;
        CoroutineUtils.throwOnFailure(unit);
        HarbourAdEntity entity = nativeAdController.entity;
        if (entity != null) {
            ArrayList<Integer> loadCreativeIds = entity.getLoadCreativeIds();
            if (loadCreativeIds != null) {
                Integer adId = adCreative.getAdId();
                // A missing ad id is recorded as -1.
                int id = adId == null ? -1 : adId.intValue();
                loadCreativeIds.add(new Integer(id));
            }
            // The id is appended before insertAd, so the entity passed in already holds it.
            nativeAdController.repository.insertAd(nativeAdController.adSlot, entity);
            doneFlow.c(Boolean.TRUE);
        } else {
            // done receives TRUE even without an entity, so TRUE does not mean anything was saved.
            doneFlow.c(Boolean.TRUE);
        }
        return unit;
    }

    @Override
    public final Object l(Object result) {
        Integer num;
        CoroutineUtils.throwOnFailure(result);
        HarbourAdEntity entity = this.nativeAd.entity;
        if (entity != null) {
            ArrayList<Integer> loadCreativeIds = entity.getLoadCreativeIds();
            if (loadCreativeIds != null) {
                HarbourAdEntity.AdCreative adCreative = this.creative;
                num = adCreative.getAdId();
                // A missing ad id is recorded as -1, the same as in h().
                if (num == null) {
                    num = new Integer(-1);
                }
                loadCreativeIds.add(new Integer(num.intValue()));
            }
            this.nativeAd.repository.insertAd(this.nativeAd.adSlot, entity);
            this.done.c(Boolean.TRUE);
        } else {
            this.done.c(Boolean.TRUE);
        }
        return e0.o.a;
    }

    public NativeAdPreloadCoroutine(NativeAdController nativeAdController, f0.a.e3.q<Boolean> done, HarbourAdEntity.AdCreative adCreative, e0.s.g<? super NativeAdPreloadCoroutine> continuation) {
        super(2, (e0.s.g) continuation);
        this.nativeAd = nativeAdController;
        this.done = done;
        this.creative = adCreative;
    }

    @Override
    public final e0.s.g<e0.o> e(Object value, e0.s.g<?> continuation) {
        return (e0.s.g<e0.o>) (e0.s.g) new NativeAdPreloadCoroutine(this.nativeAd, this.done, this.creative, (e0.s.g) continuation);
    }
}
