/*
 * Places a home banner ad into the fl_ads container once the home layout is ready. It first polls
 * the view model's layoutReady flag every 200 ms, then stops if the fragment is paused or the
 * container is gone. It shifts the container vertically by ad type and style. When banners are
 * enabled and the repository allows ads, it runs HomeBannerAdCoroutine on the main dispatcher. It
 * then hides the close button and starts a preload.
 */
package app.home.fragment

import app.ads.asBlock
import kotlinx.coroutines.CoroutineScope
import app.home.ui.fragment.HomeFragment

import android.view.View
import android.widget.FrameLayout
import app.ads.AdInstance
import app.ads.AdsRepository
import app.ads.HomeBannerAdCoroutine
import app.datasource.AdStateStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import lightsail.vpn.free.proxy.unblock.R

/**
 * Implements the suspend (CoroutineScope) -> Unit function type, so an instance can be handed
 * straight to a coroutine builder as its block.
 */
internal class AdsLayoutUpdate(private val adInfo: AdInstance?, private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    /** The launchable form for Java callers (ConnectionStateObserver, on each ad adsState posts). */
    constructor(adInfo: AdInstance?, fragment: HomeFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(adInfo, fragment)

    /**
     * The scope argument is ignored; all work is in the no-argument invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // A null ad returns at once, before any waiting or view changes.
        if (adInfo == null) {
            return
        }

        // Wait until the home layout is ready
        while (true) {
            // The loop has no timeout, so if layoutReady never turns true it keeps polling until
            // the coroutine is cancelled.
            if (fragment.viewModel.layoutReady.get()) break
            delay(200)
        }

        // Checked after the wait, since the fragment may have paused while polling.
        if (fragment.isPaused.get()) {
            return
        }
        if (fragment.view?.findViewById<View?>(R.id.fl_ads) == null) {
            return
        }
        // Ad unit 18 (adaptive banner) takes precedence over ad style 3 (video native). Any other case uses the native offset.
        val translationY =
                if (adInfo.getAdType() == 18) {
                    HomeFragment.bannerAdOffset
                } else if (AdsRepository.REPOSITORY.get().adStyle == 3) {
                    HomeFragment.videoNativeAdOffset
                } else {
                    HomeFragment.nativeAdOffset
                }
        fragment.view?.findViewById<FrameLayout>(R.id.fl_ads)?.translationY =
                translationY
        AdsRepository.REPOSITORY.get()
                .apply {
                    if (!AdStateStore.bannerDisabled && canShowAds()) {
                        Ref.BooleanRef().apply {
                            // runBlocking holds the calling thread until the banner coroutine
                            // returns, so the close-button hiding and preload below run only after
                            // it.
                            runBlocking(Dispatchers.Main.immediate) {
                                // The handler gets a fresh, empty ObjectRef. this@apply passes the
                                // repository instance itself.
                                HomeBannerAdCoroutine(
                                        adInfo,
                                        DialogDismissResetHandler(
                                                Ref.ObjectRef<AdInstance>(),
                                                fragment
                                        ),
                                        fragment.view!!.findViewById(R.id.fl_ads),
                                        15,
                                        this@apply,
                                        null
                                ).asBlock<CoroutineScope, Any?>()(this)
                            }
                        }
                    }
                }
        // Runs whether or not a banner was shown above.
        fragment.view?.findViewById<View>(R.id.fl_ads)?.findViewById<View>(R.id.iv_ad_close)?.visibility =
                View.GONE
        // Preloading happens on every run that gets past the early returns.
        AdsRepository.REPOSITORY.get().startPreload()
    }
}
