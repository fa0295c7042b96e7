/*
 * Lazily creates one shared FacebookRepository, and checks the field again inside a lock on the
 * LocationRepository class so that a caller that waited does not build a second one.
 */
package app.slider

import app.invite.FacebookRepository
import app.location.LocationRepository

class FacebookRepositoryProvider {

    companion object {
        private var instance: FacebookRepository? = null

        fun getInstance(): FacebookRepository =
            instance ?: synchronized(LocationRepository::class.java) {
                instance ?: FacebookRepository().also { instance = it }
            }
    }
}
