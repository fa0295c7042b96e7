/*
 * Starts the Audience Network SDK, skipping the call when it is already initialized and passing
 * the result to AppApplication.AdInitListener.
 */
package ads

import android.content.Context
import com.facebook.ads.AudienceNetworkAds
import com.miderex.lightsail.AppApplication

class AdsInitializer {

    fun initializeAds(context: Context) {
        // Initialize the Audience Network SDK
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(AppApplication.AdInitListener())
                .initialize()
        }
    }
}
