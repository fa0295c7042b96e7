package app.widget.anim

import com.miderex.lightsail.widget.StartView3

/** Posted when the connected button returns to default: fades the orbit dots out. */
class StartViewDotsAlphaUpdater(private val view: StartView3) : Runnable {
    override fun run() {
        view.dotAlphaAnim?.start()
    }
}
