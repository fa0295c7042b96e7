/*
 * Shows the first loaded ad queued under scene 15 and logs that show with the ad's server code.
 * Nothing happens when the scene has no ads or none is loaded yet.
 */
package app.ads

import android.app.Activity
import app.analysis.AnalysisRepository

class UnlockPremiumAdCoroutine internal constructor(private val repository: AdsRepository, private val activity: Activity, private val handle: AdHandle){
        fun run(){
            if (AdsRepository.hasAdsForSceneOf(repository, 15)) {

                repository.adQueues[15]?.second?.run {
                    filter { it.isLoaded() }.also { slot ->
                        if (slot.isNotEmpty()) {
                            // No parent or layout is passed; only the activity and handle go to
                            // show.
                            slot[0].show(null, null, activity = activity, handle = handle)

                            AnalysisRepository.getInstance()!!.logCount(7, 15, slot[0].getServerCode())
                        }
                    }
                }
            }
        }

    }
