/*
 * Every change, whatever its value, calls AdsRepository.resetSceneIfNeeded for the owner with 0
 * and 1.
 */
package app.ads

import androidx.lifecycle.Observer

class ResetObserver<T: Any>(private val owner: AdsRepository) : Observer<T> {
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    override fun onChanged(value: T?) {
        AdsRepository.resetSceneIfNeeded(owner, 0, 1)
    }
}
