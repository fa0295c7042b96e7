package app.util

import android.os.Handler
import android.os.Looper

/** The main-thread Handler the welcome screens post their delayed steps to. */
object MainHandler {
    @JvmStatic
    val handler: Handler = Handler(Looper.getMainLooper())
}
