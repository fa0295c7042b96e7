package app.location.store

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.vpn.service.BaseApplication
import com.google.gson.Gson
import com.miderex.lightsail.datasource.MyGsonFactory
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

internal object PremiumTimeTracker {
    val gson: Gson by lazy { Gson() }
    private var debug = false

    private var updatePremiumServerTime: Long = -1L

    var isActive = false
        private set

    val singleDispatcher by lazy {
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    }

    /**
     * The thread starts on first access to thread or background.
     */
    val thread by lazy { HandlerThread("dd").apply { start() } }
    val background: Handler by lazy { Handler(thread.looper) }
    val uiHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    // Names other callers use: gson2 is MyGsonFactory's secondary Gson (adapters for booleans and
    // AllServers2), the others the members above.
    @get:JvmName("gson2") val gson2: Gson get() = MyGsonFactory.secondaryGson
    fun getGson2(): Gson = gson2
    fun getUiHandler2(): Handler = uiHandler
    fun getThread2(): HandlerThread = thread
    val dispatcher get() = singleDispatcher
    object Companion { @JvmStatic fun getRemainingTime(): Long = updatePremiumServerTime() }

    private var lastServerTime = 0L
    private var updateCount = 0
    private var firstCall = true

    fun setDebug(boolean: Boolean) {
        debug = boolean
    }

    fun setFirstCall(boolean: Boolean) {
        firstCall = boolean
    }

    fun setActive(active: Boolean) {
        isActive = active
    }

    fun isDebug(): Boolean = debug

    fun updatePremiumServerTime(): Long {
        // Get current UTC time
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val now = cal.time
        val nowTime = now.time

        // Restore the remaining premium time from the preferences
        if (firstCall) {
            // Initialize vars
            val lastPremiumServerUpdate = BaseApplication.preferences.getLong("lastPremiumServerUpdate", System.currentTimeMillis())
            // A missing timestamp defaults to now, and a clock set backwards is clamped, so
            // timePassed is never negative.
            val timePassed = Math.max(System.currentTimeMillis() - lastPremiumServerUpdate, 0L)

            // Update server tracked premium time
            val oldPremiumServerTime = BaseApplication.preferences.getLong("premiumServerTime", 0L)

            // Remaining time is the stored value minus time since the last flush, kept between 0
            // and 5 hours (18,000,000 ms); 3,600,000 stored with 600,000 passed gives 3,000,000.
            updatePremiumServerTime = Math.min(5 * 60 * 60 * 1000.toLong(), Math.max(oldPremiumServerTime - timePassed, 0L))

            firstCall = false
            lastServerTime = nowTime
        }
        // Check if update already done for this second
        if (Math.abs(nowTime / 1000 - lastServerTime / 1000) < 1) {
            return updatePremiumServerTime
        }

        // Subtract the time elapsed since the last update, capped at five hours
        updatePremiumServerTime = Math.min(5 * 60 * 60 * 1000.toLong(), Math.max(updatePremiumServerTime - Math.max(nowTime - lastServerTime, 0L), 0L))

        lastServerTime = nowTime

        // Flush the time to the preferences every 10 updates or once it runs out
        updateCount++

        if ((updateCount % 10) == 0 || updatePremiumServerTime == 0L) {
            // Update lastServerUpdate and premiumServerTime in preferences
            val premiumServerUpdate = updatePremiumServerTime
            BaseApplication.preferences.edit().putLong("lastPremiumServerUpdate", System.currentTimeMillis()).apply()
            BaseApplication.preferences.edit().putLong("premiumServerTime", premiumServerUpdate).apply()
            // The next call reloads the remaining time from the values just written.
            firstCall = true
        }
        return updatePremiumServerTime
    }
}
