/*
 * Callback for when the system broadcasts that the wallpaper changed.
 */
package app.notification

interface WallpaperChangeListener {

    fun onWallpaperChanged()
}
