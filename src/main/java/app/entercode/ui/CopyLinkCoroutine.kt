/*
 * Copies the given ClipData to the system clipboard using the context of the ShareClickCoroutine's
 * listener, then shows a short "Link Copied" toast.
 */
package app.entercode.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast

class CopyLinkCoroutine(
    private val itemListener: ShareClickCoroutine,
    private val clipData: ClipData
) {

    /**
     * If there is no context or no ClipboardManager, the copy is skipped without an error, but the
     * toast is still shown.
     */
    fun invokeSuspend() {
        (itemListener.listener.context?.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as? ClipboardManager)?.setPrimaryClip(clipData)
        Toast.makeText(
            itemListener.listener.context,
            "Link Copied",
            Toast.LENGTH_SHORT
        ).show()
    }
}
