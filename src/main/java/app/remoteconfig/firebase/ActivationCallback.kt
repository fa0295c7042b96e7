package app.remoteconfig.firebase

import w0.e.b.b.k.c
import w0.e.b.b.k.h

/**
 * Last listener in the fetch chain; holds the FetchCallback that registered it.
 */
class ActivationCallback(val owner: FetchCallback) : c<Boolean> {

  override fun a(result: h<Boolean>) {
    // the activation result is not acted upon
  }
}
