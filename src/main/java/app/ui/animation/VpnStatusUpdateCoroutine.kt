package app.ui.animation

import com.miderex.lightsail.widget.VpnStatusWidgetProvider
import kotlin.jvm.internal.Ref

internal suspend fun VpnStatusWidgetProvider.vpnStatusUpdate(frameHolder : Ref.IntRef)
{
	// frameHolder.element is read when the call is made.
	dispatchToService(
		frameHolder.element,
		VpnStatusWidgetProvider@this
	)
}
