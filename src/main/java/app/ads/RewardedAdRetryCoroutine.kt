/*
 * Decides from the load error code whether the rewarded loader's owner loads again. Codes 0 and 2
 * wait two seconds and count a delayed retry, and code 3 counts a retry. Below two retries it
 * resets the state and reloads. Otherwise it marks failure, stops observing the network and tells
 * each listener the owner was removed.
 */
package app.ads

import app.network.networkState
import app.network.NetworkMonitor
import kotlinx.coroutines.delay

class RewardedAdRetryCoroutine internal constructor(private val parent: RewardedAdFailedCoroutine){
        suspend fun run(){
            parent.callback.outer.owner.apply {
                when(parent.errorCode){
                    0 -> {
                        delay(2000)
                        delayedRetryCount ++
                    }
                    1 -> {
                        // Setting 3 fails the under-two check below, so code 1 never reloads.
                        retryCount = 3
                    }
                    2 -> {
                        delay(2000)
                        delayedRetryCount ++
                    }
                    3 -> {
                        retryCount ++
                    }
                    else -> { }
                }

                if(delayedRetryCount > 5) { // too many delayed retries, suspend on the state source first
                    eventChannel.close()
                }
                // Other codes leave both counters unchanged.
                if(retryCount < 2){ // max retry is two times
                    loading = true
                    loaded = false
                    loadStartTime = System.currentTimeMillis()

                    loadAd(parent.callback.outer.adId, parent.callback.outer.adUnitId).also { ad ->
                        rewardedAd = ad
                    }
                }else {
                    failed = true
                    loading = false
                    loaded = false

                    NetworkMonitor.getInstance().networkState.removeObserver(networkLiveData)

                    listeners.iterator().apply {
                        while(hasNext()){
                            next()?.onRemoved(parent.callback.outer.owner)
                        }
                    }
                }
            }
        }
    }
