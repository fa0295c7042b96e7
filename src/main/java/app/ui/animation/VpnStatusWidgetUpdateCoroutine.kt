/*
 * Pushes the given RemoteViews to the app widget whose id is read from frameHolder at call time.
 */
package app.ui.animation

import android.widget.RemoteViews
import com.miderex.lightsail.widget.VpnStatusWidgetProvider
import kotlin.jvm.internal.Ref

internal fun VpnStatusWidgetProvider.pushViews
(
	frameHolder : Ref.IntRef,
	updateViews : RemoteViews
) = appWidgetManager.updateAppWidget(
	frameHolder.element,
	updateViews
)
