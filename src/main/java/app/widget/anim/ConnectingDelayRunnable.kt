package app.widget.anim

import com.miderex.lightsail.widget.StartView3

/** Posted when connecting starts straight from the default state: runs the pressed-to-connecting animator it skipped. */
class ConnectingDelayRunnable(private val view: StartView3) : Runnable {
    override fun run() {
        view.pressed2ConnectingAnim.start()
    }
}
