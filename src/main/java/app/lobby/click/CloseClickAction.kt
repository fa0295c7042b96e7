/*
 * A dialog click listener that finishes the given GameLobbyActivity.
 */
package app.lobby.click

import app.home.ui.fragment.DialogClickListener
import com.miderex.lightsail.html.activity.GameLobbyActivity

class CloseClickAction(val host: GameLobbyActivity) : DialogClickListener {
    override fun onClick() {
        host.finish()
    }
}
