/*
 * A singleton Observer for Uri values whose onChanged ignores every value.
 */
package app.slider

import android.net.Uri
import androidx.lifecycle.Observer

class UriObserver<T : Uri> private constructor() : Observer<T> {
    override fun onChanged(uri: T) {
    }

    companion object {
        @JvmStatic
        val instance: UriObserver<Uri> = UriObserver()
    }
}
