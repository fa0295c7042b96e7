package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

public final class ResourceLoadListener implements c0.b.a.a0.d {
    public final e0.v.c.q failedCount;
    public final f0.a.e3.q<Boolean> result;
    public final e0.v.c.q readyCount;
    public final HouseInterstitialAd interstitial;
    public final HarbourAdEntity.AdCreative creative;

    public ResourceLoadListener(e0.v.c.q counter, f0.a.e3.q<Boolean> resultSignal, e0.v.c.q counter2, HouseInterstitialAd houseInterstitialAd, HarbourAdEntity.AdCreative adCreative) {
        this.failedCount = counter;
        this.result = resultSignal;
        this.readyCount = counter2;
        this.interstitial = houseInterstitialAd;
        this.creative = adCreative;
    }

    @Override // c0.b.a.a0.d
    public boolean a(Object obj, Object obj2, c0.b.a.a0.h.j target, c0.b.a.w.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        this.failedCount.a++;
        e0.v.c.q counter = this.readyCount;
        int i = counter.a + 1;
        counter.a = i;
        // The check is exact equality, so the ready coroutine starts once, on the second success
        // only.
        if (i == 2) {
            CoroutineUtils.launch(f0.a.k1.a, f0.a.u0.b, 0, new InterstitialResourceReadyCoroutine(this.interstitial, this.result, this.creative, null), 2, null);
        }
        return true;
    }

    @Override // c0.b.a.a0.d
    public boolean b(c0.b.a.w.w.p0 exception, Object obj, c0.b.a.a0.h.j target, boolean isFirstResource) {
        e0.v.c.q counter = this.failedCount;
        int i = counter.a + 1;
        counter.a = i;
        // FALSE is sent only when the failure is the second load to finish.
        if (i == 2) {
            this.result.c(Boolean.FALSE);
        }
        return true;
    }
}
