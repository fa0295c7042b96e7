package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

/**
 * Like AdImageListener, except the preload starts only after both images load successfully.
 */
public final class NativeImageListener implements c0.b.a.a0.d {
    public final e0.v.c.q finishedCount;
    public final f0.a.e3.q<Boolean> loadResult;
    public final e0.v.c.q loadedCount;
    public final NativeAdController nativeAd;
    public final HarbourAdEntity.AdCreative creative;

    public NativeImageListener(e0.v.c.q finishedCount, f0.a.e3.q<Boolean> loadResult, e0.v.c.q loadedCount, NativeAdController nativeAdController, HarbourAdEntity.AdCreative adCreative) {
        this.finishedCount = finishedCount;
        this.loadResult = loadResult;
        this.loadedCount = loadedCount;
        this.nativeAd = nativeAdController;
        this.creative = adCreative;
    }

    @Override
    public boolean a(Object resource, Object model, c0.b.a.a0.h.j target, c0.b.a.w.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.finishedCount.a++;
        e0.v.c.q counter = this.loadedCount;
        int i = counter.a + 1;
        counter.a = i;
        // Keyed on loadedCount, which only successes bump, so one failed image means the preload
        // never starts.
        if (i == 2) {
            CoroutineUtils.launch$default(f0.a.k1.a, f0.a.u0.b, 0, new NativeAdPreloadCoroutine(this.nativeAd, this.loadResult, this.creative, null), 2, null);
        }
        return true;
    }

    @Override
    public boolean b(c0.b.a.w.w.p0 exception, Object model, c0.b.a.a0.h.j target, boolean isFirstResource) {
        e0.v.c.q counter = this.finishedCount;
        int i = counter.a + 1;
        counter.a = i;
        // finishedCount is shared with a(), so this fires only when the failure is the second of
        // the two completions.
        if (i == 2) {
            this.loadResult.c(Boolean.FALSE);
        }
        return true;
    }
}
