/*
 * Builds the app's view models for ViewModelProvider. Each gets the Application and, for most,
 * objects fetched through getInstance calls or a companion instance at creation time. create runs
 * a chain of class checks and constructs the first match, and an unlisted class raises
 * IllegalArgumentException. The factory itself holds only the Application and a nullable view
 * reference.
 */
package app.location.store

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ads.AdsRepository
import app.analysis.AnalysisRepository
import app.analysis.AnalysisViewModel
import app.network.NetworkRepository
import app.filter.ProxyFilterViewModel
import app.home.repository.AdsViewModel
import app.home.repository.AppsRepository
import app.home.repository.ConnectionRepository
import app.home.repository.HomeViewModel
import app.home.repository.UpgradeRepository
import app.home.repository.VpnRepository
import app.location.LocationRepository
import app.location.LocationViewModel
import rewarded.RewardedViewModel
import app.slider.EnterCodeViewModel
import app.invite.FeedbackRepository
import app.home.VpnController
import app.slider.FeedbackViewModel
import app.slider.RedeemRewardedRepository
import app.slider.ShareRepository
import app.slider.ShareViewModel
import com.miderex.lightsail.welcome.WelcomeViewModel

class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    /** The view whose click last started a feedback submit (FeedbackFragment's tv_submit). */
    var fileTracker: android.view.View? = null

    /**
     * The cast to T is unchecked because generics are erased at runtime, which is why the warning
     * is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Branches are tested in order and the first true check wins. isAssignableFrom is true
        // when modelClass is the listed class or one of its supertypes, so a request for ViewModel
        // itself would match the first branch and return a LocationViewModel.
        return when {
            modelClass.isAssignableFrom(LocationViewModel::class.java) -> LocationViewModel(
                application, LocationRepository.getInstance()
            ) as T
            modelClass.isAssignableFrom(WelcomeViewModel::class.java) -> WelcomeViewModel(application) as T
            // This branch takes AppsRepository from app.home.repository through its companion,
            // while the filter view model below gets the AppsRepository from app.home.
            modelClass.isAssignableFrom(HomeViewModel::class.java) -> HomeViewModel(
                application,
                AppsRepository.companion.instance,
                ConnectionRepository.getInstance(),
                UpgradeRepository.getInstance(),
                AdsRepository.getInstance(),
                VpnRepository.getInstance(),
                NetworkRepository.getInstance(),
                RedeemRewardedRepository.getInstance(),
                ShareRepository.getInstance(),
            ) as T
            // The !! on AnalysisRepository.getInstance() throws NullPointerException if that call
            // returns null, and the analysis branch below does the same.
            modelClass.isAssignableFrom(ProxyFilterViewModel::class.java) -> ProxyFilterViewModel(
                application,
                app.home.AppsRepository.getInstance(),
                AnalysisRepository.getInstance()!!,
                VpnController.getInstance()
            ) as T
            modelClass.isAssignableFrom(ShareViewModel::class.java) -> ShareViewModel(
                application, ShareRepository.getInstance()
            ) as T
            modelClass.isAssignableFrom(AnalysisViewModel::class.java) -> AnalysisViewModel(
                application, AnalysisRepository.getInstance()!!
            ) as T
            modelClass.isAssignableFrom(FeedbackViewModel::class.java) -> FeedbackViewModel(
                application,
                FeedbackRepository.getInstance(),
                AndroidResourceRepository.getInstance()
            ) as T
            modelClass.isAssignableFrom(RewardedViewModel::class.java) -> RewardedViewModel(
                application, RedeemRewardedRepository.getInstance()
            ) as T
            modelClass.isAssignableFrom(EnterCodeViewModel::class.java) -> EnterCodeViewModel(
                application,
                RedeemRewardedRepository.getInstance(),
                ShareRepository.getInstance()
            ) as T
            modelClass.isAssignableFrom(AdsViewModel::class.java) -> AdsViewModel(
                application, AdsRepository.getInstance()
            ) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
