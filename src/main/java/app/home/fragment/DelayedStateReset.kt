package app.home.fragment

import app.home.ui.fragment.HomeFragment

import app.ads.AdsRepository
import kotlinx.coroutines.delay

internal class DelayedStateReset(private val fragment: HomeFragment) {

    suspend operator fun invoke() {
        delay(1500)
        // Releases the wait loop in AdsLayoutUpdate, so it must come before the banner update.
        fragment.viewModel.layoutReady.getAndSet(true)

        AdsRepository.REPOSITORY.get().loadAdConfig()
        fragment.updateHomeBanner(false)
    }
}
