/*
 * Glide listener shared by the two image requests of one creative. The IntRef counters are common
 * to both requests: finishedCount counts results and readyCount counts successes across the pair,
 * and doneResult receives one Boolean once the pair is settled.
 */
package app.ads;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.miderex.lightsail.datasource.db.entity.HarbourAdEntity;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.channels.Channel;

public final class CreativeLoadListener implements RequestListener<Drawable> {
    public final Ref.IntRef finishedCount;
    public final Channel<Boolean> doneResult;
    public final Ref.IntRef readyCount;
    public final HarbourInterstitialAd interstitial;
    public final HarbourAdEntity.AdCreative adCreative;

    public CreativeLoadListener(Ref.IntRef finishedCount, Channel<Boolean> doneResult, Ref.IntRef readyCount, HarbourInterstitialAd interstitial, HarbourAdEntity.AdCreative adCreative) {
        this.finishedCount = finishedCount;
        this.doneResult = doneResult;
        this.readyCount = readyCount;
        this.interstitial = interstitial;
        this.adCreative = adCreative;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.finishedCount.element++;
        // once both resources are ready, the creative is recorded
        if (++this.readyCount.element == 2) {
            CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new CreativeReadyJob(this.interstitial, this.doneResult, this.adCreative, null), 2, null);
        } else if (this.finishedCount.element == 2) {
            this.doneResult.offer(Boolean.FALSE);
        }
        // Returning true tells Glide the result is handled, so the Target itself is not notified.
        return true;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // Here FALSE is passed when a failure is the second result of the pair.
        if (++this.finishedCount.element == 2) {
            this.doneResult.offer(Boolean.FALSE);
        }
        return true;
    }
}
