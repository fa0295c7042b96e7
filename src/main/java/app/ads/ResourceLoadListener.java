/*
 * Tracks two Glide image loads for one interstitial creative and reports the outcome once both
 * have finished. failedCount counts every finished load, successful or failed, and readyCount
 * counts only successes. Two successes launch a coroutine on the IO dispatcher that saves the
 * creative and signals TRUE. If the second load to finish leaves fewer than two successes, FALSE
 * is offered on the channel.
 */
package app.ads;

import android.graphics.drawable.Drawable;

import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;

public final class ResourceLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    public final Ref.IntRef failedCount;
    public final Channel<Boolean> result;
    public final Ref.IntRef readyCount;
    public final HarbourInterstitialAd interstitial;
    public final HarbourAdEntity.AdCreative creative;

    public ResourceLoadListener(Ref.IntRef counter, Channel<Boolean> resultSignal, Ref.IntRef counter2, HarbourInterstitialAd houseInterstitialAd, HarbourAdEntity.AdCreative adCreative) {
        this.failedCount = counter;
        this.result = resultSignal;
        this.readyCount = counter2;
        this.interstitial = houseInterstitialAd;
        this.creative = adCreative;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Drawable obj, Object obj2, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) obj;
        this.failedCount.element++;
        Ref.IntRef counter = this.readyCount;
        int i = counter.element + 1;
        counter.element = i;
        // Checked before the finished count. With two successes, the second call sees ready 2 and
        // finished 2, so it must launch the save rather than send FALSE. After one failure and
        // then one success, ready is 1 and finished is 2, so FALSE is sent.
        if (i == 2) {
            CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new InterstitialResourceReadyCoroutine(this.interstitial, this.result, this.creative, null), 2, null);
        } else if (this.failedCount.element == 2) {
            this.result.offer(Boolean.FALSE);
        }
        // Returning true tells Glide the event is handled, so the target's own callback is not
        // called.
        return true;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException exception, Object obj, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        Ref.IntRef counter = this.failedCount;
        int i = counter.element + 1;
        counter.element = i;
        // FALSE is sent here only when the failure is the second load to finish.
        if (i == 2) {
            this.result.offer(Boolean.FALSE);
        }
        return true;
    }
}
