package app.widget.anim

import com.miderex.lightsail.widget.StartView3

/** Posted when the pressed-to-connecting animator ends: starts the endless connecting texture loop. */
class StartViewAnimStartTask(private val view: StartView3) : Runnable {
    override fun run() {
        view.pressed2ConnectingAnim2.start()
    }
}
