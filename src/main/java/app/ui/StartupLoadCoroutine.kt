package app.ui

import app.ads.AdsRepository
import app.home.fragment.LoadingFragment3
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class StartupLoadCoroutine(private val activity: BaseActivity) {

    /**
     * Shows the loading fragment once after creation, waits, then starts loading the startup ad.
     */
    suspend fun run() {

        // compareAndSet lets only one run pass until the flag is set back to true below.
        if (activity.canShowBackHomeInterstitial.compareAndSet(true, false)) {
            activity.onResumeChannel.poll()
            val hasDidShowedOnResume = activity.onResumeChannel.receive()

            if (!activity.afterSavedInstanceState || hasDidShowedOnResume) {
                LoadingFragment3()
                    .apply {
                        mDuration = 1500L
                        show(this@StartupLoadCoroutine.activity.supportFragmentManager, "LoadingFragment3")
                    }
            }

            // Waits just under the fragment's 1500 ms duration, so the ad load starts before it
            // closes.
            delay(1450L)

            if (!activity.afterSavedInstanceState) {
                if (AdsRepository.isAvailable()) {
                    // The callback gets a reference to the result of the load call it belongs to.
                    val loadRef = Ref.ObjectRef<app.ads.AdInstance>()
                    loadRef.element = AdsRepository.getRepository().fetchAd(RewardDismissCallback(loadRef, activity), 5)
                } else {
                    // When no ad load can start, restoring the flag lets a later run try again.
                    activity.canShowBackHomeInterstitial.set(true)
                }
            } else {
                activity.canShowBackHomeInterstitial.set(true)
            }

            activity.onActivityShowing()
        }
    }
}
