/*
 * Builds the app-wide ShareRepository on first request and returns the cached one after that.
 * Construction wires in the email, copy-link and more share items, the network repository and the
 * invitation API. It then adds the default SMS app's package to the shared package list and starts
 * ShareRepositoryInitCoroutine on the main thread to attach the installed-apps and connectivity
 * sources.
 */
package app.slider

import android.provider.Telephony
import app.location.store.Injection
import app.network.NetworkRepository
import app.home.repository.AppsRepository
import app.vpn.share.AppInfo
import app.location.LocationRepository
import app.feedback.api.InvitationApi
import app.vpn.service.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShareRepositoryFactory {

    /**
     * This is a double-checked build. The lock is the LocationRepository class, the same one
     * FacebookRepositoryProvider uses, so the two first-time builds wait for each other.
     */
    fun getInstance(): ShareRepository =
        instance ?: synchronized(LocationRepository::class.java) {
            instance ?: run {
                val context = BaseApplication.appContext!!
                // The default SMS package is read before the repository is built and is added to
                // sharePackages only after construction returns.
                val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
                ShareRepository(
                    AppsRepository.companion.instance,
                    AppInfo.factory.createEmailItem(context),
                    AppInfo.factory.createCopyLinkItem(context),
                    AppInfo.factory.createMoreItem(context),
                    NetworkRepository.getInstance(),
                    Injection.singleton(InvitationApi::class.java)
                ).also {
                    ShareRepository.sharePackages.add(defaultSmsPackage)
                    // The share list follows the installed apps and the link is built once the
                    // network is up (sources are added on the main thread).
                    GlobalScope.launch(Dispatchers.Main) { ShareRepositoryInitCoroutine(it, AppsRepository.companion.instance).run() }
                    // The launch above is dispatched to run later on the main thread, so the
                    // instance is cached and visible to callers before its sources are attached.
                    instance = it
                }
            }
        }

    val tag: String
        get() = ShareRepository.tag

    companion object {
        @Volatile
        private var instance: ShareRepository? = null
    }
}
