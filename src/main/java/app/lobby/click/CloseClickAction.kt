package app.lobby.click

import app.home.ui.fragment.DialogClickListener
import com.miderex.lightsail.html.activity.GameLobbyActivity

class CloseClickAction(val host: GameLobbyActivity.ExitHandler) : DialogClickListener {
    override fun onClick() {
        host.activity.finish()
    }
}
