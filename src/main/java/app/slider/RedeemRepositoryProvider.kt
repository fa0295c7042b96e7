/*
 * Lazily builds the shared RedeemRewardedRepository from Injection's PromoApi singleton, using
 * double-checked locking. The lock is LocationRepository's class object, so creation here waits on
 * any other code that holds that same lock.
 */
package app.slider

import app.location.LocationRepository
import app.location.store.Injection
import app.feedback.api.PromoApi

class RedeemRepositoryProvider {
    fun getRedeemRepository(): RedeemRewardedRepository {
        if (RedeemRewardedRepository.instance == null) {
            synchronized(LocationRepository::class.java) {
                if (RedeemRewardedRepository.instance == null) {
                    RedeemRewardedRepository.instance =
                        RedeemRewardedRepository(
                            Injection.singleton(PromoApi::class.java)
                        )
                }
            }
        }
        return RedeemRewardedRepository.instance!!
    }
}
