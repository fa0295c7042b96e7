/*
 * On each connectivity change, posts any short share link saved earlier. When connected, it then
 * runs a retry loop on the IO dispatcher that builds the invitation link in order: device token,
 * invitation code, Firebase dynamic-link builder, long link, then short link. Each step is skipped
 * once its result is stored on the repository, so a retry resumes at the first missing piece. The
 * fetching flag lets one loop run at a time, and resolving, set once a short link is saved, ends
 * the loop and blocks later ones.
 */
package app.slider

import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.datasource.MappedStringFlow3
import app.datasource.PreferencesKeys
import kotlinx.coroutines.flow.first
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lightsail.vpn.free.proxy.unblock.R
import app.vpn.service.BaseApplication

class ShareStateObserver<T>(private val initCoroutine: ShareRepositoryInitCoroutine) : Observer<T> {

    override fun onChanged(t: T) {
        // The emitted value is the connectivity state; null counts as not connected. It is
        // captured once per event, so it stays fixed for the whole loop.
        val connected = t as Boolean?
        GlobalScope.launch(Dispatchers.IO) {
            val repository = initCoroutine.shareRepository
            // A short link saved by an earlier run is posted at once, even when offline, so the
            // share screen has a link before a new one is built.
            val shortLink = BaseApplication.preferences.getString("shareShortLink", null)
            if (shortLink != null) {
                repository.uriLiveData.postValue(Uri.parse(shortLink))
            }
            // Skips this run unless connected and this run claims fetching.
            if (connected != true || !repository.fetching.compareAndSet(false, true)) {
                return@launch
            }
            // The loop exits only through the return below. After a short link is stored,
            // resolving is true, so the next pass clears fetching and returns.
            while (true) {
                if (connected != true || repository.resolving.get()) {
                    repository.fetching.set(false)
                    return@launch
                }
                repository.fetching.compareAndSet(false, true)
                // The device token is built once and kept on the repository for later passes and
                // later events.
                if (TextUtils.isEmpty(repository.requestJson)) {
                    repository.requestJson = repository.buildDeviceInfoToken()
                }
                if (TextUtils.isEmpty(repository.invitationCode)) {
                    repository.invitationCode = try {
                        // The invitation's LiveData are set on the main thread.
                        withContext(Dispatchers.Main) { repository.loadInvitation() }
                        repository.invitationInfo?.invitationCode
                    } catch (e: Exception) {
                        null
                    }
                }
                // 失败后按 powerBase 逐级延长等待时间再重试
                if (repository.invitationCode == null) {
                    // Backoff: current advances one step per failure and stops at the last index
                    // of powerBase, whose entries are waited as seconds. For example, with four
                    // entries and current at 2, the next failure sets current to 3, and every
                    // later failure stays at 3 and waits powerBase[3] seconds.
                    repository.current = if (repository.current >= repository.powerBase.size - 1) repository.powerBase.size - 1 else repository.current + 1
                    delay(repository.powerBase[repository.current] * 1000L)
                    continue
                }
                // The builder is read again after the suspending campaign lookup and created only
                // if it is still null.
                var builder = repository.linkBuilder
                if (builder == null) {
                    val context = BaseApplication.appContext!!
                    // The campaign is the first value from the preferences flow, or an empty
                    // string when that value is null. It becomes the analytics campaign of the
                    // link.
                    val campaign = MappedStringFlow3(PreferencesKeys.prefsFlow).first() ?: ""
                    val code = repository.invitationCode!!
                    builder = repository.linkBuilder
                    if (builder == null) {
                        repository.linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLink(Uri.parse("https://${context.getString(R.string.deep_link_host)}?p=$code&s=sample_share"))
                            .setDomainUriPrefix("https://share.example")
                            .setAndroidParameters(
                                DynamicLink.AndroidParameters.Builder(context.packageName)
                                    .setMinimumVersion(3611)
                                    .build()
                            )
                            .setGoogleAnalyticsParameters(
                                DynamicLink.GoogleAnalyticsParameters.Builder("sample_share", "share", campaign).build()
                            )
                            .setSocialMetaTagParameters(
                                DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle("Install Sample VPN")
                                    .setDescription("Enjoy 30 days without ads!")
                                    .setImageUrl(Uri.parse("https://cdn.example/static/img/fb_share.jpg"))
                                    .build()
                            )
                        builder = repository.linkBuilder!!
                    }
                }
                // The long link is posted as soon as it is built, so the UI has a usable link
                // before shortening completes.
                if (repository.dynamicLinkUri == null) {
                    repository.dynamicLinkUri = builder.buildDynamicLink().uri
                    repository.dynamicLinkUri?.let { repository.uriLiveData.postValue(it) }
                }
                if (repository.dynamicLinkUri == null) {
                    repository.current = if (repository.current >= repository.powerBase.size - 1) repository.powerBase.size - 1 else repository.current + 1
                    delay(repository.powerBase[repository.current] * 1000L)
                    continue
                }
                // The short link is saved under shareShortLink, so a later observer run can post
                // it immediately. Saving it also sets resolving, which ends this loop on the next
                // pass.
                if (repository.linkUri == null) {
                    repository.linkUri = repository.shortenLink(builder)
                    repository.linkUri?.let {
                        val link = it.toString()
                        BaseApplication.preferences.edit().putString("shareShortLink", link).apply()
                        repository.uriLiveData.postValue(it)
                        repository.resolving.compareAndSet(false, true)
                        repository.fetching.compareAndSet(true, false)
                    }
                }
                // There is no continue here; after the delay the loop returns to its top, where
                // connected and resolving are checked again.
                if (repository.linkUri == null) {
                    repository.current = if (repository.current >= repository.powerBase.size - 1) repository.powerBase.size - 1 else repository.current + 1
                    delay(repository.powerBase[repository.current] * 1000L)
                }
            }
        }
    }
}
