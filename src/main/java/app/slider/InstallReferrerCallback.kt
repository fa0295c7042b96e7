package app.slider

import android.text.TextUtils
import app.vpn.service.BaseApplication
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

class InstallReferrerCallback
(
		private val repository: InstallReferrerRepository
) : InstallReferrerStateListener {
		// Handles only an OK response. The referrer is cached so later fetches skip the service.
		// Any exception skips the remaining steps; endConnection still runs.
		override fun onInstallReferrerSetupFinished(responseCode: Int) {
				if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
						try {
								val response: ReferrerDetails? = repository.installReferrerClient?.installReferrer
								val referrer = response?.let {
										it.installReferrer
								}
								if (!TextUtils.isEmpty(referrer)) {
										BaseApplication.preferences.edit().putString("installReferrer", referrer!!).apply()
										repository.referrerData.setValue(repository.parseQuery(referrer))
								}
						} catch (ignored: Exception) {
						} finally {
								repository.installReferrerClient?.endConnection()
						}
				}
		}

		// A disconnect is ignored, and no reconnection is attempted.
		override fun onInstallReferrerServiceDisconnected() {
		}
}
