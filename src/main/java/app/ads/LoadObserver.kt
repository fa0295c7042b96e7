/*
 * Forwards only a true value, posting a fresh object to the repository's liveData so its observers
 * fire each time.
 */
package app.ads

import androidx.lifecycle.Observer

class LoadObserver<T: Any>(private val owner: AdsRepository) : Observer<T> {
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun onChanged(value: T?) {
        if (value == true) {
            owner.liveData.value = Any()
        }
    }
}
