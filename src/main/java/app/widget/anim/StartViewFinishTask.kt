package app.widget.anim

import com.miderex.lightsail.widget.StartView3

/** Posted 150 ms after the press turns into connecting: starts the blinking orbit dots that wait for the percent text. */
class StartViewFinishTask(private val view: StartView3) : Runnable {
    override fun run() {
        view.delayTextAnim.start()
    }
}
