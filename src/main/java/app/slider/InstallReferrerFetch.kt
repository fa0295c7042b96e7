/*
 * Publishes the install referrer's parsed query from preferences when a non-empty value is cached;
 * otherwise it opens an InstallReferrerClient whose listener finishes the lookup asynchronously,
 * ignoring start exceptions.
 */
package app.slider

import android.text.TextUtils
import app.vpn.service.BaseApplication
import com.android.installreferrer.api.InstallReferrerClient

fun InstallReferrerRepository.installReferrerFetch() {
		val installReferrer = BaseApplication.preferences.getString("installReferrer", null)
		if (!TextUtils.isEmpty(installReferrer)) {
				referrerData.setValue(parseQuery(installReferrer))
		} else {
				installReferrerClient = InstallReferrerClient.newBuilder(BaseApplication.appContext!!).build()
				try {
						installReferrerClient?.startConnection(listener)
				} catch (ignored: java.lang.Exception) {
				}
		}
}
