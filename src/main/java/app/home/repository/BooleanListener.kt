/*
 * Reacts to each observed value by starting an UpgradeRetryJob on the main dispatcher with that
 * flag.
 */
package app.home.repository

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BooleanListener<T>(private val task: UpgradeRepositoryCollector)
: Observer<T> {

    override fun onChanged(t: T) {
        // Any non-Boolean T fails this cast with ClassCastException.
        val retryAuthorization = t as Boolean
        GlobalScope.launch(Dispatchers.Main) {
            UpgradeRetryJob(this@BooleanListener, retryAuthorization)
        }
    }
}
