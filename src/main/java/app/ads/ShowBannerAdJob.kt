package app.ads

import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/** Shows the first loaded ad of the scene's queue in parent; shown tells whether one was shown. */
class ShowBannerAdJob(private val repository: AdsRepository) {
    operator fun invoke(parent: ViewGroup, sceneId: Int, shown: Ref.BooleanRef): Boolean {
        val ad = repository.adQueues[sceneId]?.second?.firstOrNull { it.isLoaded() }
        if (ad != null) {
            ad.show(parent, sceneId, null, null)
            shown.element = true
        }
        return shown.element
    }
}
