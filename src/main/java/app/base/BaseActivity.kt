/*
 * Base activity that gives each screen a localized context and a view-model factory, and ties
 * app-foreground events to ad display. When the activity is recreated from saved state, it shows a
 * loading dialog and re-initializes several repositories on a background coroutine. A one-slot
 * channel links the lifecycle to the foreground observer: onResume offers a signal, onPause drains
 * it, and the observer's coroutine waits for it before showing the loading dialog. The stateSaved
 * flag, set in onSaveInstanceState and cleared in onResume, decides whether the delayed ad request
 * still runs.
 */
package app.base

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.ads.AdsRepository
import app.analysis.AnalysisRepository
import app.home.repository.AppsRepository
import app.home.UpgradeRepository
import app.home.repository.VpnRepository
import app.home.ui.fragment.LoadingFragment3
import app.location.LocationRepository
import app.location.store.Injection
import app.location.store.ViewModelFactory
import app.network.NetworkRepository
import app.remote.firebase.FirebaseRepository
import app.slider.InstallReferrerRepository
import app.slider.ShareRepository
import com.miderex.lightsail.AppApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity() {

	/**
	 * Simple name of the runtime subclass, not of BaseActivity itself.
	 */
	val className: String = this::class.java.simpleName

	/**
	 * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var viewModelFactory: ViewModelFactory

	/**
	 * Holds at most one pending resume signal; when the slot is full, offer returns false, so
	 * repeated resumes never stack up.
	 */
	private val foregroundChannel: Channel<Boolean> = Channel(1)

	var stateSaved = false


	/**
	 * Lets content draw under a transparent status bar; dark = true adds the light-status-bar flag
	 * (API 23+), so the bar icons turn dark.
	 */
	fun applyStatusBarStyle(dark: Boolean? = false) {
		val version = Build.VERSION.SDK_INT
		//transparent
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		window.statusBarColor = Color.TRANSPARENT

		// Plain assignment, so any visibility flags set earlier on the decor view are replaced.
		window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		if (dark!! && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			window.decorView.systemUiVisibility =
				window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		}
	}

	/** As app.ui.BaseActivity: the screen's resources are in the language the user chose. */
	override fun attachBaseContext(newBase: android.content.Context) {
		super.attachBaseContext(app.ui.LocaleUtils.createLocalizedContext(newBase, AppApplication.language))
	}

	/** Keeps the chosen language when a configuration is applied over the base context. */
	override fun applyOverrideConfiguration(overrideConfiguration: android.content.res.Configuration?) {
		super.applyOverrideConfiguration(baseContext.resources.configuration)
	}

	protected override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		viewModelFactory = Injection.getRepository(application)
		// A non-null bundle means the activity is being rebuilt after its state was saved.
		if (savedInstanceState != null) {
			//app is recreated
			LoadingFragment3().apply { delayMillis = 2200L }.show(supportFragmentManager, "LoadingFragment3")
			// GlobalScope is not bound to this activity, so the work keeps running after the
			// activity is destroyed.
			GlobalScope.launch(Dispatchers.IO) {
				val doneTime = System.currentTimeMillis()
				AdsRepository.instance.cancelJob()
				FirebaseRepository.getInstance()
				UpgradeRepository.getInstance().fetchUpgradeInfo()
				AppsRepository.instance?.clear()
				LocationRepository.getInstance().launchRefresh()
				NetworkRepository.getInstance()
				ShareRepository.getInstance().refreshInvitation()
				InstallReferrerRepository.getInstance().fetchReferrer()
				val connected = VpnRepository.getInstance().isVpnConnected()
				// Scene 2 when the VPN is connected, scene 3 otherwise.
				AdsRepository.instance.setScene(if (connected) 2 else 3)
			}
		}

		// Bound to this activity's lifecycle, so values are delivered only while it is at least
		// started.
		AppApplication.foregroundLiveData.observe(this, Observer {
			if (it) {
				if (AdsRepository.isAvailable() && AdsRepository.instance.isAdShowable()) {
					// Main.immediate runs the poll at once when already on the main thread, before
					// any later onResume can offer.
					GlobalScope.launch(Dispatchers.Main.immediate) {
						foregroundChannel.poll() // ignore previous callbacks
						// Suspends until the next onResume offers a signal.
						val resumed = foregroundChannel.receive()
						if (!stateSaved || resumed) {// activity is live or resumed again, then show AD
							LoadingFragment3().apply { delayMillis = 2200L }.show(supportFragmentManager, "LoadingFragment3")
						}
						// Waits 2150 ms after the loading dialog is shown, then checks stateSaved
						// again, because state may have been saved during the wait.
						delay(2150L)
						if (!stateSaved) {
							AdsRepository.instance.requestAdForScene(5)
						}
					}

					// Resetting to false keeps the same foreground event from being handled again;
					// the false value this delivers is ignored by the if.
					AppApplication.foregroundLiveData.value = false
				} else {
					GlobalScope.launch {
						if (VpnRepository.getInstance().isVpnConnected()) {
							AnalysisRepository.instance?.logCount(5, -1, null)
						}
					}
				}
			}

		})
	}

	protected override fun onPause() {
		super.onPause()
		// A signal left over from this resume is dropped, so a later receive waits for the next
		// onResume.
		foregroundChannel.poll() // drop the pending resume event
	}

	protected override fun onResume() {
		super.onResume()
		stateSaved = false
		foregroundChannel.offer(true)
	}

	protected override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// Stays true until the next onResume clears it.
		stateSaved = true
	}
}
