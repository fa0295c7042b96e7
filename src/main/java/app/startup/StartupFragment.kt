/*
 * The startup screen waits for a delay counted only while resumed, then either opens home directly
 * or asks the shared WelcomeViewModel to show a startup ad and opens home when that ad is
 * dismissed. The work runs in a GlobalScope IO coroutine held in startupJob. onDestroyView cancels
 * that coroutine and clears listener. isResumed, set by onResume and onPause, is read from the
 * background coroutine. Both home paths post OpenHomeRunnable to the main looper instead of
 * running it on the IO thread.
 */
package app.startup

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.ads.AdEventAdapter
import app.ads.AdInstance
import app.datasource.AdStateStore
import app.ui.BaseFragment
import com.miderex.lightsail.welcome.WelcomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lightsail.vpn.free.proxy.unblock.R

class StartupFragment: BaseFragment() {
    private val viewModel: WelcomeViewModel by activityViewModels { viewModelFactory }
    private var isResumed = false
    private var startupJob: Job? = null
    @JvmField
    var listener: Navigator? = null

    interface Navigator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_startup, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling takes effect at the next delay or other suspension point in the coroutine.
        startupJob?.cancel()
        startupJob = null
        listener = null
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The loop ends once this reaches 5, so at least 2.5 s pass. Polls made while paused add
        // time but do not count.
        var timeOut = 0
        var loadResult: AdInstance? = null
        startupJob = GlobalScope.launch(Dispatchers.IO) {
            // Count five 500 ms polls during which the fragment is resumed
            while (timeOut <= 4) delay(500).also {
                if (isResumed) { timeOut++ }
            }

            // Within a day of the stored time the startup ad is skipped
            if (System.currentTimeMillis() < AdStateStore.getExpireTime() + 86400000) {
                Handler(Looper.getMainLooper()).post(OpenHomeRunnable(this@StartupFragment))
                return@launch
            }
            // The returned instance is kept until the dismiss callback clears it.
            loadResult = viewModel.showStartupAds(object : AdEventAdapter() { override fun onDismiss() {
                loadResult = null
                Handler(Looper.getMainLooper()).post(OpenHomeRunnable(this@StartupFragment))
            } })
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
