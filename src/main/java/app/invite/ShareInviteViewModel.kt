package app.invite

import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import app.ads.asBlock
import app.datasource.AdStateStore
import app.datasource.MappedStringFlow3
import app.datasource.PreferencesKeys
import app.home.AppsRepository
import app.home.model.AppInfo
import app.location.store.PremiumTimeTracker
import app.net.params.DeviceInfo
import app.network.NetworkRepository
import app.redeem.api.InvitationService
import app.vpn.service.BaseApplication
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.slider.model.InvitationInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import lightsail.vpn.free.proxy.unblock.R
import retrofit2.Response
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The share repository the Java screens use (its compiled parts name it ShareRepository): the share
 * targets follow the installed apps, the invitation info comes from GET /promo/invite, and the
 * share link is built once the network is up (ShareFlagObserver -> ShareLinkTask).
 */
class ShareInviteViewModel(
    appsRepository: AppsRepository,
    @JvmField val emailAction: AppInfo,
    @JvmField val copyLinkAction: AppInfo,
    @JvmField val moreAction: AppInfo,
    @JvmField val network: NetworkRepository,
    private val invitationService: InvitationService
) {
    @JvmField val appsLiveData = MediatorLiveData<List<AppInfo>>()
    @JvmField val uriLiveData = MediatorLiveData<Uri>()
    @JvmField val invitationLiveData = MutableLiveData<InvitationInfo>()
    @JvmField val newInviteesLiveData = MutableLiveData<Int>()
    @JvmField val preloadStarted = AtomicBoolean(false)
    @JvmField var invitationInfo: InvitationInfo? = null
    private var deviceParams: String? = null
    private var invitationCode: String? = null

    /** The user's own invitation code, which the promo-code check refuses; null until fetched. */
    val referralCode: String?
        get() = invitationCode ?: invitationLiveData.value?.invitationCode
    private val fetching = AtomicBoolean(false)
    private val resolving = AtomicBoolean(false)
    private val powerBase = arrayListOf(1, 2, 4, 8, 16, 32)
    private var current = 0
    private var linkBuilder: DynamicLink.Builder? = null
    private var dynamicLinkUri: Uri? = null
    private var linkUri: Uri? = null

    init {
        GlobalScope.launch(Dispatchers.Main, block = ShareRepositoryInit(this, appsRepository, null).asBlock())
    }

    /**
     * Up to 3 attempts within a 10 s budget; after an UnknownHostException the wait grows with the
     * attempt number, after other failures it is 1 s. Null when every attempt fails.
     */
    suspend fun requestInvitation(m: String?): InvitationInfo? {
        var lastException: Exception? = null
        val startAt = System.currentTimeMillis()
        var attempt = 1
        while (attempt <= 3 && System.currentTimeMillis() <= startAt + 10_000L) {
            if (lastException is UnknownHostException) delay(attempt * 1000L)
            else if (lastException != null) delay(1000L)
            try {
                val response = withTimeout(10_000L) {
                    suspendCoroutineUninterceptedOrReturn<Response<InvitationInfo>> { invitationService.fetchInvitation(m, it) }
                }
                val info = response.body()
                if (response.isSuccessful && info != null) return info
            } catch (e: Exception) {
                lastException = e
            }
            attempt++
        }
        return null
    }

    /** Fetches the invitation info; a successful one is kept, posted and checked for new invitees. */
    suspend fun fetchInvitation(): InvitationInfo? {
        if (TextUtils.isEmpty(deviceParams)) deviceParams = buildDeviceParams(this)
        val info = requestInvitation(deviceParams)
        if (info != null && info.isSuccess()) {
            invitationInfo = info
            invitationCode = info.invitationCode
            invitationLiveData.postValue(info)
            PremiumTimeTracker.setDebug(info.showNoAds())
            reportInvitees(info)
        }
        return invitationInfo
    }

    /**
     * Posts the invitee count when it changed since the stored one (-1: none stored yet), the
     * debug flag is set and it is 3 or less; the new count is always stored.
     */
    suspend fun reportInvitees(info: InvitationInfo?) {
        if (info == null) return
        val lastCount = BaseApplication.preferences.getInt("lastInvitationCount", -1)
        if (lastCount != info.invitees && lastCount >= 0 && PremiumTimeTracker.isDebug() && info.invitees <= 3) {
            newInviteesLiveData.postValue(info.invitees)
        }
        BaseApplication.preferences.edit().putInt("lastInvitationCount", info.invitees).apply()
    }

    /** Builds, shortens and stores the share link once connected; retries with growing waits. */
    suspend fun shareLink(connected: Boolean?) {
        val shortLink = BaseApplication.preferences.getString("shareShortLink", null)
        if (shortLink != null) uriLiveData.postValue(Uri.parse(shortLink))
        if (fetching.get()) return
        while (connected == true && !resolving.get()) {
            fetching.compareAndSet(false, true)
            if (TextUtils.isEmpty(invitationCode)) {
                invitationCode = try { fetchInvitation()?.invitationCode } catch (e: Exception) { null }
            }
            if (invitationCode != null && linkBuilder == null) {
                val context = BaseApplication.appContext!!
                val campaign = MappedStringFlow3(PreferencesKeys.prefsFlow).first() ?: ""
                linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse("https://${context.getString(R.string.deep_link_host)}?p=$invitationCode&s=sample_share"))
                    .setDomainUriPrefix("https://share.example")
                    .setAndroidParameters(DynamicLink.AndroidParameters.Builder(context.packageName).setMinimumVersion(3611).build())
                    .setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder("sample_share", "share", campaign).build())
                    .setSocialMetaTagParameters(
                        DynamicLink.SocialMetaTagParameters.Builder()
                            .setTitle("Install Sample VPN")
                            .setDescription("Enjoy 30 days without ads!")
                            .setImageUrl(Uri.parse("https://cdn.example/static/img/fb_share.jpg"))
                            .build()
                    )
            }
            val builder = linkBuilder
            if (builder != null && dynamicLinkUri == null) {
                dynamicLinkUri = builder.buildDynamicLink().uri
                dynamicLinkUri?.let { uriLiveData.postValue(it) }
            }
            if (builder != null && dynamicLinkUri != null && linkUri == null) {
                linkUri = shortenLink(builder)
                linkUri?.let {
                    BaseApplication.preferences.edit().putString("shareShortLink", it.toString()).apply()
                    uriLiveData.postValue(it)
                    resolving.compareAndSet(false, true)
                    fetching.compareAndSet(true, false)
                }
            }
            if (linkUri == null) {
                current = if (current >= powerBase.size - 1) powerBase.size - 1 else current + 1
                delay(powerBase[current] * 1000L)
            }
        }
    }

    private suspend fun shortenLink(builder: DynamicLink.Builder): Uri? {
        val result = Channel<ShortDynamicLink?>(1)
        builder.buildShortDynamicLink()
            .addOnSuccessListener(ResultSuccessListener(result))
            .addOnFailureListener(ResultFailureListener(result))
        return result.receive()?.shortLink
    }

    companion object COMPANION : ShareRepositoryProvider() {
        @JvmField var instance: ShareInviteViewModel? = null
        @JvmField val sharePackages = arrayListOf<String?>(
            "com.facebook.katana", "com.whatsapp", "com.facebook.messenger", "jp.naver.line.android",
            "com.imo.android.imous", "org.telegram.messenger", "com.Shareitapplication.shareit", "com.twitter.android"
        )

        /** Refreshes the invitation info every 12 hours, for as long as the caller runs. */
        @JvmStatic
        suspend fun refreshInvitation(repository: ShareInviteViewModel) {
            while (true) {
                delay(43_200_000L)
                repository.fetchInvitation()
            }
        }

        /**
         * The device token m: a JSON map of device fields, each byte XORed with 0x4c, then URL-safe
         * Base64 without wrapping or '=' padding.
         */
        @JvmStatic
        suspend fun buildDeviceParams(repository: ShareInviteViewModel): String {
            val aid = Settings.System.getString(BaseApplication.appContext?.contentResolver, Settings.Secure.ANDROID_ID)
            val info = LinkedHashMap<String, String?>()
            info["aid"] = aid
            info["rh"] = Build.HARDWARE
            info["rbf"] = getprop("ro.build.flavor")
            info["rpm"] = Build.MODEL
            info["rpmf"] = Build.MANUFACTURER
            info["rpb"] = Build.BOARD
            info["rbp"] = DeviceInfo.getBoardPlatform()
            info["gvb"] = getprop("gsm.version.baseband")
            val json = AdStateStore.gson.toJson(info, object : TypeToken<Map<String, String>>() {}.type)
            val bin = json.toByteArray().map { (it.toInt() xor 0x4c).toByte() }.toByteArray()
            return String(Base64.encode(bin, Base64.URL_SAFE or Base64.NO_WRAP), Charset.forName("utf-8")).replace("=", "")
        }

        private fun getprop(name: String): String = try {
            BufferedReader(InputStreamReader(Runtime.getRuntime().exec("getprop $name").inputStream), 1024).use { it.readLine() ?: "" }
        } catch (e: IOException) {
            ""
        }
    }
}
