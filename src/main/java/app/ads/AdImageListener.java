package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

/**
 * Shared image-load callback for two image requests. Whichever request finishes second, success or
 * failure, decides the outcome through the shared finishedCount.
 */
public final class AdImageListener implements c0.b.a.a0.d {
    public final e0.v.c.q finishedCount;
    public final f0.a.e3.q<Boolean> loadResult;
    public final e0.v.c.q loadedCount;
    public final NativeAdController nativeAd;
    public final HarbourAdEntity.AdCreative creative;

    @Override
    public boolean a(Object resource, Object model, c0.b.a.a0.h.j target, c0.b.a.w.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.finishedCount.a++;
        this.loadedCount.a++;
        // Failures also bump finishedCount. So a success that arrives second starts the preload
        // even when the first image failed.
        if (this.finishedCount.a == 2) {
            CoroutineUtils.launch$default(f0.a.k1.a, f0.a.u0.b, 0, new NativeAdPreloadAction(this.nativeAd, this.loadResult, this.creative, null), 2, null);
        }
        return true;
    }

    public AdImageListener(e0.v.c.q finishedCount, f0.a.e3.q<Boolean> loadResult, e0.v.c.q loadedCount, NativeAdController nativeAdController, HarbourAdEntity.AdCreative adCreative) {
        this.finishedCount = finishedCount;
        this.loadResult = loadResult;
        this.loadedCount = loadedCount;
        this.nativeAd = nativeAdController;
        this.creative = adCreative;
    }

    @Override
    public boolean b(c0.b.a.w.w.p0 exception, Object model, c0.b.a.a0.h.j target, boolean isFirstResource) {
        e0.v.c.q counter = this.finishedCount;
        int i = counter.a + 1;
        counter.a = i;
        // A failure that finishes second reports FALSE. The count is shared with a(), so a success
        // arriving first does not prevent this.
        if (i == 2) {
            this.loadResult.c(Boolean.FALSE);
        }
        return true;
    }
}
