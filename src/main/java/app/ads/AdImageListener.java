/*
 * Acts as a Glide request listener for an ad's images and decides when the whole set is ready.
 * Every callback updates shared counters: finishedCount on success or failure, and loadedCount on
 * success only. When finishedCount reaches 2, a full success launches NativeAdPreloadAction on the
 * IO dispatcher in GlobalScope with the result channel. Any failure sends FALSE on that channel
 * instead.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;

public final class AdImageListener implements com.bumptech.glide.request.RequestListener {
    /**
     * Counts settled requests, whether loaded or failed; the checks below act only when it equals
     * exactly 2.
     */
    public final Ref.IntRef finishedCount;
    public final Channel<Boolean> loadResult;
    /**
     * Counts successful loads only; each increment here comes with one to finishedCount.
     */
    public final Ref.IntRef loadedCount;
    public final NativeAdController nativeAd;
    public final HarbourAdEntity.AdCreative creative;

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.finishedCount.element++;
        this.loadedCount.element++;
        // Failures also bump finishedCount. So a success that arrives second starts the preload
        // only when both images loaded, and reports FALSE otherwise.
        if (this.finishedCount.element == 2) {
            if (this.loadedCount.element == 2) {
                CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new NativeAdPreloadAction(this.nativeAd, this.loadResult, this.creative, null), 2, null);
            } else {
                this.loadResult.offer(Boolean.FALSE);
            }
        }
        // Returning true tells Glide the listener has handled the result, so Glide does not also
        // deliver it to the target.
        return true;
    }

    public AdImageListener(Ref.IntRef finishedCount, Channel<Boolean> loadResult, Ref.IntRef loadedCount, NativeAdController nativeAdController, HarbourAdEntity.AdCreative adCreative) {
        this.finishedCount = finishedCount;
        this.loadResult = loadResult;
        this.loadedCount = loadedCount;
        this.nativeAd = nativeAdController;
        this.creative = adCreative;
    }

    @Override
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        Ref.IntRef counter = this.finishedCount;
        int i = counter.element + 1;
        counter.element = i;
        // A failure that settles second reports FALSE here; a failure that settles first leaves
        // the report to the later success callback.
        if (i == 2) {
            this.loadResult.offer(Boolean.FALSE);
        }
        return true;
    }
}
