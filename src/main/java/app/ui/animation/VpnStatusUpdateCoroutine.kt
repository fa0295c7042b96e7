/*
 * Suspending extension that refreshes the widget whose id is held in frameHolder, passing this
 * provider to updateVpnWidget.
 */
package app.ui.animation

import app.widget.anim.updateVpnWidget
import com.miderex.lightsail.widget.VpnStatusWidgetProvider
import kotlin.jvm.internal.Ref

internal suspend fun VpnStatusWidgetProvider.vpnStatusUpdate(frameHolder : Ref.IntRef)
{
	updateVpnWidget(
		widgetId = frameHolder.element,
		provider = VpnStatusWidgetProvider@this
	)
}
