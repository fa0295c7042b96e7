package app.ads

import android.app.Activity
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

/** Shows the best loaded native ad (scenes 13, 23, 14) in parent; shown tells whether one was shown. */
class ShowNativeAdJob(private val repository: AdsRepository) {
    operator fun invoke(activity: Activity?, parent: ViewGroup, sceneId: Int, shown: Ref.BooleanRef): Boolean {
        val ad = repository.pickNativeAd()
        if (ad != null) {
            ad.show(parent, sceneId, activity, null)
            shown.element = true
        }
        return shown.element
    }
}
