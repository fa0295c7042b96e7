/*
 * Forwards the system's wallpaper-changed broadcast to one listener. register and unregister must
 * be paired on the same context.
 */
package app.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

class WallpaperReceiver : BroadcastReceiver() {

    /**
     * Must be assigned before any broadcast arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: WallpaperChangeListener

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_WALLPAPER_CHANGED -> {
                listener.onWallpaperChanged()
            }
        }
    }


}
