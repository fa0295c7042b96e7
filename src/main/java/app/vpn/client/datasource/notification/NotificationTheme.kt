package app.vpn.client.datasource.notification

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews

/**
 * Text colours for the custom notification views, taken from the platform's notification text
 * appearances, so that the views read well on the system's notification background.
 */
class NotificationTheme(val titleColor: Int, val contentColor: Int) {

    /** Tints an ImageView of the given views with the content colour. */
    fun tintIcon(views: RemoteViews, viewId: Int) {
        views.setInt(viewId, "setColorFilter", contentColor)
    }

    companion object {
        @JvmStatic
        fun of(context: Context): NotificationTheme = NotificationTheme(
            textColor(context, android.R.style.TextAppearance_Material_Notification_Title, Color.BLACK),
            textColor(context, android.R.style.TextAppearance_Material_Notification, Color.DKGRAY)
        )

        @JvmStatic
        fun load(context: Context): NotificationTheme = of(context)

        private fun textColor(context: Context, style: Int, fallback: Int): Int {
            val a = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textColor))
            try {
                return a.getColor(0, fallback)
            } finally {
                a.recycle()
            }
        }
    }
}
