/*
 * A bridge for page scripts whose getCurrentTicket always returns null, which scripts receive as
 * null.
 */
package app.lobby.bridge

import android.webkit.JavascriptInterface

class TicketBridge {
    @JavascriptInterface
    fun getCurrentTicket(): String? {
        return null
    }
}
