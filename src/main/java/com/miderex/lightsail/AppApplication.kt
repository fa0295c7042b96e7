/*
 * Sets up the app process when it starts. In the main process it starts the ads SDK and Firebase,
 * loads local and then remote configuration, launches a signature check, resolves locale, operator
 * and first-run state, and starts attribution. Any other process only initialises Firebase and
 * sets a Crashlytics user id. Process-wide start and stop events reach onAppForegrounded and
 * onAppBackgrounded, which share foregroundState with the companion flags and foregroundLiveData.
 * Most of onCreate's work runs in GlobalScope coroutines, so the order in which they finish is not
 * fixed, and only the local config parse is awaited with runBlocking.
 */
package com.miderex.lightsail

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.analysis.AnalyticsLogger
import app.analysis.OnAppLaunch
import app.attribution.AttributionListener
import app.core.ActivityLifecycleTracker
import app.core.AdInitListener
import app.core.initAppReporter
import app.datasource.AdStateStore
import app.datasource.AppInfoProvider
import app.datasource.AppSettings
import app.datasource.MappedStringFlow
import app.datasource.StringFlowMapper
import app.datasource.setInstallTime
import app.datasource.setLastAppVersion
import app.datasource.setUploadProbability
import app.datasource.SignatureCheckCoroutine
import app.net.params.DeviceInfo
import app.remote.firebase.FetchRemoteConfigContinuation
import app.remote.firebase.FirebaseRepository
import app.remote.firebase.ParseLocalRemoteConfigContinuation
import app.servers.ProxyManager
import app.vpn.service.BaseApplication
import app.vpn.service.VpnApplication
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.MobileAds
import com.facebook.ads.AudienceNetworkAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.miderex.attribution.ChannelManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import lightsail.vpn.free.proxy.unblock.R
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AttributionConfig
import app.ads.asBlock

/**
 * onCreate registers this class with ProcessLifecycleOwner, so the two annotated handlers fire
 * when the whole app starts or stops, not once per activity.
 */
class AppApplication : VpnApplication(), LifecycleObserver {
    /**
     * Setting foregroundState back to 1 arms the next ON_START to announce a return to the
     * foreground, and sessionActive is cleared here.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isForeground = false
        foregroundState = 1
        // postValue queues the value for the main thread, so observers see it a little later and
        // only the latest posted value if several arrive close together.
        foregroundLiveData.postValue((false))
        sessionActive.set(false)
    }

    /**
     * foregroundState starts at 1, so the first ON_START after launch also passes the check below,
     * and firstForeground and a true value are emitted at launch as well as on each return from
     * the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isForeground = true
        // A repeated ON_START without an ON_STOP in between only refreshes isForeground and emits
        // nothing.
        if (foregroundState == 1) {
            firstForeground = true
            foregroundState = 2
            foregroundLiveData.postValue((true))
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // MultiDex.install has to run here, before classes from secondary dex files are loaded, so
        // it comes right after the super call.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Application.onCreate runs in every process of the app, and only the process whose name
        // equals the package name does the full setup.
        if (getProcessName() == this.packageName) {
            // Set first because later steps, such as initLocaleAndRegion, read
            // AdStateStore.context.
            AdStateStore.context = this

            // Initialize the Google Mobile Ads SDK
            MobileAds.initialize(applicationContext, AdInitListener.INSTANCE)

            ProcessLifecycleOwner.get().lifecycle.addObserver(this)

            // A failed initializeApp is swallowed, so startup goes on without Firebase.
            GlobalScope.launch(AdStateStore.getScope()) {

                // Initialize Firebase
                try {
                    FirebaseApp.initializeApp(this@AppApplication)
                } catch (firebaseInitEx: Exception) {
                }

                // Launched only after initializeApp has returned or failed.
                GlobalScope.launch { initAppReporter() }

                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                } catch (e: Exception) {
                }

            }

            val firebaseRepository = FirebaseRepository.getInstance()

            // Blocks the main thread until the bundled config has been parsed on the IO
            // dispatcher, so localConfig is set before the remote fetch below is launched.
            firebaseRepository.localConfig = runBlocking(
                Dispatchers.IO,
                block = ParseLocalRemoteConfigContinuation(applicationContext, null).asBlock()
            )

            // Load the bundled remote config defaults
            firebaseRepository.remoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)

            // The fetch runs in the background and onCreate does not wait for its result.
            GlobalScope.launch(Dispatchers.IO, block = FetchRemoteConfigContinuation(firebaseRepository, null).asBlock())

            val assetManager = resources.assets
            val currentProcessName = getProcessName()
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            // Only the hashCode of each signature is passed to the check, in array order.
            val signatureHashes = signatures!!.map { it.hashCode() }
            // NonCancellable keeps the check running even if cancellation reaches this coroutine.
            GlobalScope.launch(
                AppInfoProvider.dispatcher + NonCancellable
            ) {
                SignatureCheckCoroutine(
                    this@AppApplication,
                    assetManager,
                    currentProcessName!!,
                    signatureHashes
                ).run()
            }

            // ProxyManager.register reads the status code only after initLocaleAndRegion has
            // finished, so on a first run or upgrade it gets the value taken from the connect
            // strategy.
            GlobalScope.launch(Dispatchers.Main) {
                initLocaleAndRegion()
                ProxyManager.register(AdStateStore.getStatusCode())
            }
            registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))
            AnalyticsLogger.launch(block = OnAppLaunch(null).asBlock())
            GlobalScope.launch(Dispatchers.Main) {
                // Waits for the first mapped setting, and whether it is null is passed to
                // ChannelManager.init as the second argument.
                val country = MappedStringFlow(AppSettings.prefsFlow).first()
                val config = AttributionConfig.Builder()
                    .enableInstallReferrer()
                    .enableKochava("YOUR_KOCHAVA_APP_GUID")
                    .enableVidmatePostback(1)
                    .setTimeout(25_000)
                    .build()
                ChannelManager.init(this@AppApplication, country == null, config, null, AttributionListener())
            }
        }
        else GlobalScope.launch {
            try {
                FirebaseApp.initializeApp(this@AppApplication)
                FirebaseCrashlytics.getInstance()
                    .setUserId(DeviceInfo.getDeviceId(this@AppApplication, false))
            } catch (firebaseInitEx: Exception) {
            }
        }
    }

    interface Listener

    /**
     * Weak references do not keep listeners alive, so an entry can be cleared by the garbage
     * collector and must be checked before use.
     */
    @JvmField
    val lifecycleListeners = ArrayList<WeakReference<Listener>>()
    /**
     * 1 means in the background or not yet started, and 2 means the foreground has been announced.
     * Only the two handlers above change it.
     */
    private var foregroundState = 1

    /**
     * Suspends while reading the settings flows, so it must run in a coroutine. onCreate calls it
     * on the main dispatcher.
     */
    suspend fun initLocaleAndRegion() {
        AdStateStore.localeCache = Locale.getDefault().toString()

        // Two fallbacks are applied in turn: the telephony operator is read only if none is known
        // yet, and the fixed code below is used if that is still null.
        if (DeviceInfo.networkOperator == null) DeviceInfo.networkOperator =
            (AdStateStore.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator

        if (DeviceInfo.networkOperator == null) DeviceInfo.networkOperator = "100000"

        // The elvis default matches the fallback above, so operatorCache never ends up null.
        AdStateStore.operatorCache = DeviceInfo.networkOperator ?: "100000"
        val lang = Locale.getDefault().language
        // Lowercasing with the English locale keeps the case mapping the same whatever the device
        // locale is.
        val initialLang = lang.toLowerCase(Locale.ENGLISH)
        val langFlow = StringFlowMapper(AppSettings.prefsFlow).first()
        val savedLanguage = langFlow?.toLowerCase(Locale.ENGLISH)
        // With no saved language, the system language is stored only if it is listed in
        // R.array.languages_code and does not start with "ar" in any case. For example, a listed
        // "fr" is saved, while "ar" is skipped even if listed. The companion language keeps its
        // current value, which is what gets logged.
        if (savedLanguage == null) {
            val languages: Array<String> = this.resources.getStringArray(R.array.languages_code)
            for (item in languages) {
                if (item == initialLang && !item.startsWith("ar", true)) {
                    AppSettings.saveLanguage(initialLang)
                }
            }
            AnalyticsLogger.logNamedEvent("language_initial", language)
        } else
            language = savedLanguage
        val mem = AppSettings.getIntegerOrZeroAlt()
        // A stored value of 0 or any value below 18558 leads to 18558 being recorded, the status
        // code being taken from the remote connect strategy and applyCity being called with null.
        // The install time is written only when the stored value is 0.
        if (mem < 18558) {
            if (mem == 0) {
                // timeInMillis is epoch milliseconds, which is the same in any time zone.
                val installTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
                AdStateStore.expireTime = installTime
                // The write is launched and not awaited, so a read right after it may still see
                // the old value.
                AppSettings.launch { AppSettings.setInstallTime(installTime) }
            }
            AppSettings.launch { AppSettings.setLastAppVersion(18558) }

            val connectStrategy = FirebaseRepository.getInstance().connectStrategy
            AdStateStore.setStatusCode(connectStrategy)
            AdStateStore.applyCity(null)
        }
        val cache = AdStateStore.fetchStatus()
        // -1 means no value yet. A random number from 1 to 10000 inclusive is then drawn once and
        // stored.
        if (cache == -1) {
            AdStateStore.cachedStatus = (1..10000).random()
            AppSettings.launch { AppSettings.setUploadProbability(AdStateStore.cachedStatus) }
        }
    }

    /**
     * null checked way to get current process name
     */
    fun getProcessName(it: Int? = Process.myPid()): String? {
        // From API 28 the public API answers and the pid argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }


        /**
         * Method 1
         */
        var processNameHidden: String? = null
        // Before API 28, the hidden ActivityThread.currentProcessName is tried by reflection, and
        // any failure or non-String result falls through to the next method.
        try {
            val activityThreadClass =
                Class.forName("android.app.ActivityThread")
            val methodHidden =
                activityThreadClass.getDeclaredMethod("currentProcessName")
            val invoke = methodHidden.invoke(null)
            if (invoke is String) {
                processNameHidden = invoke
            }
        } catch (e: Exception) {
        }
        if (!TextUtils.isEmpty(processNameHidden)) return processNameHidden


        /**
         * Method 2
         */
        var cmdlineReader: BufferedReader? = null
        try {
            // As a last fallback the name is read from /proc/<pid>/cmdline, where the pid defaults
            // to the calling process.
            cmdlineReader = BufferedReader(
                FileReader(
                    "/proc/$it/cmdline"
                )
            )
            val mProcessName = cmdlineReader.readLine()
            if (!TextUtils.isEmpty(mProcessName)) {
                // strip leading and trailing whitespace and control characters
                var start = 0
                var end = mProcessName.length - 1
                var started = false
                while (start <= end) {
                    val startChar = mProcessName[if (started) end else start]
                    val flag = startChar <= ' '
                    if (!started) {
                        if (!flag) {
                            started = true
                        } else {
                            start++
                        }
                    } else {
                        if (!flag) {
                            break
                        } else {
                            end--
                        }
                    }
                }
                return mProcessName.subSequence(start, end + 1).toString()
            }
            // Reached only when the line is null or empty.
            return mProcessName
        } catch (throwable: Throwable) {
            // Any failure, including a missing file or a null pid in the path, ends here, and the
            // method returns null.
            throwable.printStackTrace()
        } finally {
            // The reader is closed on every path, including the early returns above.
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
        }

        return null
    }

    companion object {
        @JvmField
        var processName: String? = null
        @JvmField
        var language = "en"

        @JvmField
        var foregroundLiveData = MutableLiveData<Boolean>()
        @JvmField var firstForeground = false
        @JvmField var isForeground = false
        fun isForeground(): Boolean = isForeground
        /** Audience Network's init listener: its SDK needs nothing done once initialised. */
        fun AdInitListener(): AudienceNetworkAds.InitListener = AudienceNetworkAds.InitListener { }

        @JvmField
        var isReady = false
        @JvmField
        var sessionActive = AtomicBoolean(false)
        @JvmField
        var initStarted: AtomicBoolean = AtomicBoolean(false)
    }
}
