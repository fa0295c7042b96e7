/*
 * Tracks two Glide image requests for a native ad through shared counters and reports one outcome.
 * Two successes launch NativeAdPreloadCoroutine on the IO dispatcher. Any failure leads to FALSE
 * on the result channel once both requests have settled.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;

public final class NativeImageListener implements com.bumptech.glide.request.RequestListener {
    public final Ref.IntRef finishedCount;
    public final Channel<Boolean> loadResult;
    public final Ref.IntRef loadedCount;
    public final NativeAdController nativeAd;
    public final HarbourAdEntity.AdCreative creative;

    public NativeImageListener(Ref.IntRef finishedCount, Channel<Boolean> loadResult, Ref.IntRef loadedCount, NativeAdController nativeAdController, HarbourAdEntity.AdCreative adCreative) {
        this.finishedCount = finishedCount;
        this.loadResult = loadResult;
        this.loadedCount = loadedCount;
        this.nativeAd = nativeAdController;
        this.creative = adCreative;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.finishedCount.element++;
        Ref.IntRef counter = this.loadedCount;
        int i = counter.element + 1;
        counter.element = i;
        // Success is tested first on loadedCount, so the second of two successes launches the
        // preload even though finishedCount is also 2.
        if (i == 2) {
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new NativeAdPreloadCoroutine(this.nativeAd, this.loadResult, this.creative, null), 2, null);
        } else if (this.finishedCount.element == 2) {
            this.loadResult.offer(Boolean.FALSE);
        }
        return true;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        Ref.IntRef counter = this.finishedCount;
        int i = counter.element + 1;
        counter.element = i;
        // A failure that settles second sends FALSE; if it settles first, the later success
        // callback sends FALSE instead.
        if (i == 2) {
            this.loadResult.offer(Boolean.FALSE);
        }
        return true;
    }
}
