package app.remoteconfig.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Last listener in the fetch chain; holds the FetchCallback that registered it.
 */
class ActivationCallback(val owner: FetchCallback) : OnCompleteListener<Boolean> {

  override fun onComplete(result: Task<Boolean>) {
    // the activation result is not acted upon
  }
}
