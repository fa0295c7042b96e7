/*
 * Copies each emitted Uri, null included, into the fragment's shareUri, which ShareClickListener
 * reads.
 */
package app.entercode.ui

import android.net.Uri
import androidx.lifecycle.Observer

class UriObserver<T>(private val fragment: InviteFriendsFragment) : Observer<Uri?> {
    override fun onChanged(t: Uri?) {
        fragment.shareUri = t
    }
}
