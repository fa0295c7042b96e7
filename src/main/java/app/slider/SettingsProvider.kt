/*
 * Lazily creates one shared InstallReferrerRepository on first access and exposes its TAG as key.
 */
package app.slider

import app.location.LocationRepository

class SettingsProvider {
    val instance: InstallReferrerRepository
        get() {
            if (InstallReferrerRepository.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized(LocationRepository::class.java) {
                    if (InstallReferrerRepository.instance == null) {
                        InstallReferrerRepository.instance = InstallReferrerRepository()
                    }
                }
            }
            return InstallReferrerRepository.instance!!
        }

    val key: String
        get() = InstallReferrerRepository.TAG

}
