/*
 * Shows a short toast, through the listener's context, saying that the share link is still being
 * prepared.
 */
package app.entercode.ui

import android.widget.Toast

class PrepareLinkCoroutine(private val itemListener: ShareClickCoroutine) {

    fun invokeSuspend() {
        Toast.makeText(
            itemListener.listener.context,
            "Link is preparing, please wait...",
            Toast.LENGTH_SHORT
        ).show()
    }
}
