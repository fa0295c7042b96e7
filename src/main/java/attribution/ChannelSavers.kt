package attribution

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.ads.asBlock
import app.analysis.CoroutineTask

/** The channel store (com.miderex.channeldata_store_preferences) the savers write to. */
@Suppress("UNCHECKED_CAST")
private fun channelStore() = PreferencesKeys.dataStoreDelegate.value as DataStore<Preferences>

/** Saves the install channel (SaveInstallChannelAction). */
class ChannelSaver(@JvmField val channel: String) : CoroutineTask() {
    override suspend fun invoke() {
        channelStore().edit(SaveInstallChannelAction(this, null).asBlock())
    }
}

/** Saves the install sub-channel (SaveInstallSubChannelAction). */
class SubChannelSaver(@JvmField val subChannel: String) : CoroutineTask() {
    override suspend fun invoke() {
        channelStore().edit(SaveInstallSubChannelAction(this, null).asBlock())
    }
}

/** Saves the install referrer as the store gave it (SaveInstallReferrerAction). */
class InstallReferrerSaver(@JvmField val installReferrer: String) : CoroutineTask() {
    override suspend fun invoke() {
        channelStore().edit(SaveInstallReferrerAction(this, null).asBlock())
    }
}
