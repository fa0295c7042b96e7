/*
 * Lazily creates the single LocationRepository around a DistApi service from Injection. It uses
 * double-checked locking on the repository class.
 */
package app.location

import app.location.api.DistApi
import app.location.store.Injection

object LocationRepositoryProvider {
    fun getInstance(): LocationRepository {
        if (LocationRepository.instance == null) {
            synchronized(LocationRepository::class.java) {
                if (LocationRepository.instance == null) {
                    LocationRepository.instance = LocationRepository(Injection.createService(DistApi::class.java))
                }
            }
        }
        return LocationRepository.instance!!
    }

    fun getTag(): String {
        return LocationRepository.TAG
    }
}
