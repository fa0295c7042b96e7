package attribution.internal.impl

import android.content.Context
import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import attribution.AttributionState
import attribution.PreferencesKeys
import com.miderex.attribution.ChannelListener
import com.miderex.attribution.ChannelManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.selects.select
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Waits for the attribution sources ChannelManager started and reports the install channel once:
 * the first source that yields a bundle wins; when none does before the timeout (or attribution is
 * disabled) the default bundle (type 0, "gp") is reported. The channel is stored for the network
 * layer's public parameters.
 */
class ChannelCollector {
    companion object {
        val instance = ChannelCollector()
    }

    val started = AtomicBoolean(false)

    suspend fun collectChannels(context: Context, listener: ChannelListener) {
        var bundle: Bundle? = null
        if (AttributionState.enabled) {
            val pending = mutableListOf<Deferred<Bundle?>>(
                ChannelManager.ATTRIBUTION_TASK_INSTALL_REFERRER,
                ChannelManager.ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_LIGHTSAIL,
                ChannelManager.ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_MASTER,
                ChannelManager.ATTRIBUTION_TASK_KOCHAVA
            )
            while (bundle == null && pending.isNotEmpty()) {
                // A source that ends with null drops out; the timeout task ends the wait.
                val done = select<Deferred<Bundle?>?> {
                    pending.forEach { task -> task.onAwait { task } }
                    ChannelManager.ATTRIBUTION_TASK_TIMEOUT.onAwait { null }
                } ?: break
                pending.remove(done)
                bundle = done.await()
            }
        }
        val result = bundle ?: AttributionState.bundle
        @Suppress("UNCHECKED_CAST")
        (PreferencesKeys.dataStoreDelegate.value as DataStore<Preferences>).edit {
            it[PreferencesKeys.channelKey] = result.getString(ChannelManager.KEY_CHANNEL, "")
            it[PreferencesKeys.subChannelKey] = result.getString(ChannelManager.KEY_SUB_CHANNEL, "")
        }
        listener.onGetChannel(result)
    }
}
