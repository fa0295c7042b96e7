/*
 * Hands out one shared AdsRepository, created lazily under a class lock, and read-only views of
 * some of its static fields.
 */
package app.ads

object AdsRepositoryCompanion {

    fun getInstance(): AdsRepository {
        if (!AdsRepository.isAvailable()) {
            synchronized(AdsRepository::class.java) {
                // The check is repeated inside the lock, so two racing threads cannot both create
                // an instance.
                if (!AdsRepository.isAvailable()) AdsRepository.instance = AdsRepository(null)
            }
        }
        return AdsRepository.instance
    }

    val storedIds get() = AdsRepository.countryCodes
    val cachedString get() = AdsRepository.logTag
    val instantiated get() = AdsRepository.isAvailable()

}
