package attribution

import android.content.Context
import android.os.Bundle
import com.miderex.attribution.ChannelListener
import com.miderex.attribution.ChannelManager
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Waits for the attribution sources ChannelManager started and reports the install channel once:
 * the sources the config enables are asked in turn (a click id from a postback server first, as it
 * marks an install from outside Google Play, then the Play install referrer, then Kochava), and
 * the first bundle wins; when none comes within the timeout the default bundle (type 0, "gp") is
 * reported. The channel and sub-channel are saved for the network layer's public parameters; a
 * later start (attribution disabled) reports the saved ones, unless none was saved yet.
 */
class ChannelRepository {
    companion object {
        @Suppress("UNCHECKED_CAST")
        val instance: ChannelRepository by lazy(ChannelRepositoryProvider.INSTANCE as () -> ChannelRepository)
    }

    val started = AtomicBoolean(false)

    suspend fun initChannel(context: Context, listener: ChannelListener) {
        val channel = InstallChannelFlow(PreferencesKeys.dataStoreFlow).first()
        val bundle: Bundle
        if (!AttributionState.enabled && channel.isNotEmpty()) {
            // A later start: the channel an earlier one found, as it was saved.
            bundle = Bundle()
            bundle.putString(ChannelManager.KEY_CHANNEL, channel)
            bundle.putString(ChannelManager.KEY_SUB_CHANNEL, SubChannelFlow(PreferencesKeys.dataStoreFlow).first())
        } else {
            val config = AttributionState.getConfig()
            bundle = conditionLinkedTask(config.timeout, listOf(
                config.enableVidmatePostbackLightsail to ChannelManager.ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_LIGHTSAIL,
                config.enableVidmatePostbackMaster to ChannelManager.ATTRIBUTION_TASK_VIDMATE_APK_POSTBACK_MASTER,
                config.enableInstallReferrer to ChannelManager.ATTRIBUTION_TASK_INSTALL_REFERRER,
                config.enableKochava to ChannelManager.ATTRIBUTION_TASK_KOCHAVA
            )) ?: AttributionState.bundle
            ChannelSaver(bundle.getString(ChannelManager.KEY_CHANNEL, ""))()
            SubChannelSaver(bundle.getString(ChannelManager.KEY_SUB_CHANNEL, ""))()
        }
        listener.onGetChannel(bundle)
    }

    /**
     * The first bundle of the tasks whose condition holds (the config enables that source), asked
     * in the given order. The tasks run side by side, so a later one that is already done still
     * counts once the timeout is over; one still running then is given up. Disabled ones never run.
     */
    suspend fun conditionLinkedTask(timeout: Long, linked: List<Pair<Boolean, Deferred<Bundle?>>>): Bundle? {
        val startTime = System.currentTimeMillis()
        // ChannelManager's sources start only when asked for: each enabled one starts now.
        linked.forEach { (condition, task) -> if (condition) task.start() }
        for ((condition, task) in linked) {
            if (!condition) continue
            val left = timeout - (System.currentTimeMillis() - startTime)
            val bundle = when {
                task.isCompleted -> task.await()
                left > 0 -> withTimeoutOrNull(left) { task.await() }
                else -> null
            }
            if (bundle != null) return bundle
        }
        return null
    }
}
