/*
 * Builds the app's invite-and-share state. On construction it assembles the list of share targets
 * and, on the main thread, fetches invitation details from the API using an encoded device-info
 * token. Fetched invitations are cached in invitationInfo and published through LiveData. The
 * share link is resolved on an IO thread and posted to uriLiveData. fetchInvitation is the
 * retrying network call behind both refreshInvitation and the twelve-hour poll.
 * updateInvitationCount compares invitee counts against a value persisted in preferences.
 */
package app.slider

import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Base64
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.home.repository.AppsRepository
import app.location.store.PremiumTimeTracker
import app.network.NetworkRepository
import app.datasource.okhttp.DeviceInfo
import app.feedback.api.InvitationApi
import app.vpn.service.BaseApplication
import app.vpn.share.AppInfo
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.slider.model.InvitationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.Channel
import lightsail.vpn.free.proxy.unblock.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

class ShareRepository(appsRepository: AppsRepository, email: AppInfo, copyLink: AppInfo, more: AppInfo, network: NetworkRepository, api: InvitationApi) {
    var requestJson: String? = null
    var invitationCode: String? = null
    var linkUri: Uri? = null
    var invitationUri: Uri? = null
    var invitationCount = 0
    var invitationInfo: InvitationInfo? = null
    var linkBuilder: DynamicLink.Builder? = null
    private val emailOption: AppInfo
    private val copyLinkOption: AppInfo
    private val moreOption: AppInfo
    val network: NetworkRepository
    private val shareApi: InvitationApi
    val sharesLiveData: MediatorLiveData<List<AppInfo>> = MediatorLiveData()
    val uriLiveData: MediatorLiveData<Uri> = MediatorLiveData()
    private val invitationLiveData: MutableLiveData<InvitationInfo> = MutableLiveData()
    private val countLiveData: MutableLiveData<Int> = MutableLiveData()
    var fetching = AtomicBoolean(false)
    var resolving = AtomicBoolean(false)
    private val rewardSteps: ArrayList<Int?> = arrayListOf(1,2,4,8,16,32)
    private var pollingStarted = AtomicBoolean(false)
    /** The share-link task's back-off: index into powerBase, whose entries are seconds. */
    var current = 0
    val powerBase: List<Int>
        get() = rewardSteps.filterNotNull()
    /** The long dynamic link, posted before it is shortened. */
    var dynamicLinkUri: Uri? = null
    /**
     * 43,200,000 ms is 12 hours, the wait before the first poll and between later polls.
     */
    private val pollIntervalMillis = 43_200_000L

    companion object {
        @JvmField
        var instance: ShareRepository? = null

        @JvmStatic
        fun getInstance(): ShareRepository = ShareRepositoryFactory().getInstance()
        /**
         * The order here fixes the order of the installed apps in the share list.
         */
        val sharePackages = arrayListOf(
            "com.facebook.katana", // Facebook
            "com.whatsapp",  // WhatsApp
            "com.facebook.messenger",  // Facebook Messenger
            "jp.naver.line.android", // LINE
            "com.imo.android.imous",  // imo
            "org.telegram.messenger",  // Telegram
            "com.Shareitapplication.shareit", //Share-Everything
            "com.twitter.android" //Twitter
        )

        val tag = "ShareRepository"
    }


    init {
        emailOption = email
        copyLinkOption = copyLink
        moreOption = more
        this.network = network

        shareApi = api


        // Runs on Main because sharesLiveData.setValue and the setValue calls reached through
        // refreshInvitation must happen on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            // Collect the installed share targets
            val shares = ArrayList<AppInfo>()
            for (sharePackage in sharePackages) {
                val app = appsRepository.getApp(sharePackage)
                // An app with no icon is treated as not installed and left out.
                if (app.icon == null) {
                    continue
                }
                shares.add(app)
            }
            // Inserting at 0 twice puts email first and copy link second, and more is appended
            // last. With only WhatsApp and Telegram installed, the list is [email, copy link,
            // WhatsApp, Telegram, more].
            shares.add(0, copyLinkOption)
            shares.add(0, emailOption)
            shares.add(moreOption)
            sharesLiveData.setValue(shares)

            try {

                // The token is built before refreshInvitation reads requestJson; if it were unset,
                // the request would fall back to "{}".
                requestJson = buildDeviceInfoToken()

                refreshInvitation()
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Makes at most three attempts and starts none once 10 s have passed since the first; each
     * call is also capped at 10 s by withTimeout. It returns the first non-null result, or null
     * when every attempt throws or returns null.
     */
    suspend fun fetchInvitation(json: String): InvitationInfo? {
        var lastException: Exception? = null
        val startAt = System.currentTimeMillis()
        val maxMs = 10_000L
        val retries = 3
        var attempt = 1

        while (attempt <= retries && System.currentTimeMillis() <= startAt + maxMs) {
            // The wait depends on the latest exception caught. After an UnknownHostException,
            // attempt 2 waits 2 s and attempt 3 waits 3 s. After any other exception, including a
            // withTimeout timeout, it waits 1 s. With no exception yet, it retries at once.
            if (lastException is UnknownHostException) {
                delay((attempt * 1000).toLong())
            } else if (lastException != null) {
                delay(1000L)
            }

            try {
                val info = withTimeout(maxMs) { shareApi.fetchInvitation(json) }
                if (info != null) return info
            } catch (e: Exception) {
                lastException = e
            }

            attempt++
        }

        return null
    }

    /**
     * A fetched but unsuccessful response ends the refresh without touching the cached
     * invitationInfo. A null fetch falls back to the cached value, so a network failure
     * republishes the last good invitation.
     */
    suspend fun refreshInvitation() {
        val info = fetchInvitation(requestJson ?: "{}")
        if (info != null) {
            if (!info.isSuccess()) return
            invitationInfo = info
        }
        if (invitationInfo != null) {
            if (!invitationInfo!!.isSuccess()) return
            invitationLiveData.setValue(invitationInfo)
            // The invitation's no-ads flag becomes the debug flag that updateInvitationCount
            // checks.
            PremiumTimeTracker.setDebug(invitationInfo!!.showNoAds())
            // Short-link resolution blocks until its callback fires, so it runs on IO and uses
            // postValue. Nothing is posted while linkBuilder is null, nor when shortening fails,
            // so the long link already posted stays.
            GlobalScope.launch(Dispatchers.IO) {
                // Resolve the share link off the main thread
                linkBuilder?.let { resolveDynamicLink(it)?.let { uri -> uriLiveData.postValue(uri) } }
            }
            updateInvitationCount(invitationInfo!!)
        }
    }

    /**
     * compareAndSet lets only the first caller run the loop. The flag is never cleared, so once
     * the loop returns on an unsuccessful response, later calls do nothing.
     */
    suspend fun pollInvitation() {
        if (!pollingStarted.compareAndSet(false, true)) return
        delay(pollIntervalMillis)
        while (true) {
            val next = fetchInvitation(requestJson ?: "{}")
            if (next != null) {
                if (!next.isSuccess()) return
                invitationInfo = next
            }
            if (invitationInfo != null) {
                if (!invitationInfo!!.isSuccess()) return
                invitationLiveData.setValue(invitationInfo)
                PremiumTimeTracker.setDebug(invitationInfo!!.showNoAds())
                updateInvitationCount(invitationInfo!!)
            }
            delay(pollIntervalMillis)
        }
    }

    suspend fun loadInvitation() = refreshInvitation()

    fun getEmailOption(): AppInfo = emailOption

    fun getCopyLinkOption(): AppInfo = copyLinkOption

    fun getMoreOption(): AppInfo = moreOption

    fun shortenLink(builder: DynamicLink.Builder): Uri? = resolveDynamicLink(builder)

    /**
     * Launched on Main because pollInvitation publishes with setValue.
     */
    fun startInvitationPolling() {
        GlobalScope.launch(Dispatchers.Main) {
            pollInvitation()
        }
    }

    fun getSharesLiveData(): MutableLiveData<List<AppInfo>> {
        return sharesLiveData
    }

    fun getUriLiveData(): MutableLiveData<Uri> {
        return uriLiveData
    }

    fun getInvitationLiveData(): MutableLiveData<InvitationInfo> {
        return invitationLiveData
    }

    fun getCountLiveData(): MutableLiveData<Int> {
        return countLiveData
    }

    /**
     * The stored count starts at -1, so the first call only records it. After that, the new count
     * is posted only when it changed, the debug flag is on and there are at most 3 invitees:
     * stored 1 and now 2 posts 2, while stored 2 and now 4 posts nothing. The count is saved on
     * every call.
     */
    fun updateInvitationCount(info: InvitationInfo) {
        val lastCount = BaseApplication.preferences.getInt("lastInvitationCount", -1)
        if (lastCount != info.invitees && lastCount >= 0 && PremiumTimeTracker.isDebug() && info.invitees <= 3) countLiveData.setValue(info.invitees)
        BaseApplication.preferences.edit().putInt("lastInvitationCount", info.invitees).apply()
    }

    fun resolveDynamicLink(builder: DynamicLink.Builder): Uri? {
        // Capacity 1 lets the completion listener's offer succeed even before receive is waiting.
        val tcs = Channel<ShortDynamicLink?>(1)
        builder.buildShortDynamicLink()
                .addOnCompleteListener { tcs.offer(if (it.isSuccessful) it.result else null) }
        // Blocks the calling thread until the completion listener fires, which is why
        // refreshInvitation calls this on an IO thread; a failed task yields null.
        val task: ShortDynamicLink? = runBlocking {
            tcs.receive()
        }
        return task?.shortLink
    }

    fun buildShareText(): String {
        // Formats the share_link_text resource with invitationCode, which nothing in this class
        // assigns, so it may be null.
        return BaseApplication.appContext!!.getString(R.string.share_link_text, invitationCode)
    }

    /**
     * Collects device values into JSON, XORs each byte with 0x4c, Base64-encodes the bytes
     * URL-safe without line wrapping, and strips '=' padding.
     */
    fun buildDeviceInfoToken(): String {
        val gson: Gson = PremiumTimeTracker.gson
        val aid = Settings.System.getString(BaseApplication.appContext?.getContentResolver(), Settings.Secure.ANDROID_ID)
        // Keeps only the first line of getprop output; an IOException or no output gives an empty
        // string.
        val rbf = try {
            val process = Runtime.getRuntime().exec("getprop ro.build.flavor")
            BufferedReader(InputStreamReader(process.inputStream), 1024).use {
                return@use it.readLine() ?: ""
            }
        } catch (e: IOException) {
            ""
        }
        val gvb = try {
            val process = Runtime.getRuntime().exec("getprop gsm.version.baseband")
            BufferedReader(InputStreamReader(process.inputStream), 1024).use {
                return@use it.readLine() ?: ""
            }
        } catch (e: IOException) {
            ""
        }
        // LinkedHashMap keeps insertion order, so the keys appear in the JSON in the order written
        // here.
        val info = LinkedHashMap<String, String?>()
        info["aid"] = aid
        info["rh"] = Build.HARDWARE
        info["rbf"] = rbf
        info["rpm"] = Build.MODEL
        info["rpmf"] = Build.MANUFACTURER
        info["rpb"] = Build.BOARD
        info["rbp"] = DeviceInfo.boardPlatform
        info["gvb"] = gvb
        val json = gson.toJson(info, object : TypeToken<Map<String, String>>() {}.type)
        val bin =
                json.toByteArray().map { s -> (s.toInt() xor 0x4c.toByte().toInt()).toByte() }
                        .toByteArray()
        val flag = Base64.URL_SAFE or Base64.NO_WRAP or 0x08

        // With padding removed, the token length need not be a multiple of four.
        return String(Base64.encode(bin, flag), Charset.forName("utf-8")).replace("=", "")
    }
}
