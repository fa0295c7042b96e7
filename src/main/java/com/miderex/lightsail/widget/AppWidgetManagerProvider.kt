/*
 * Supplies the AppWidgetManager for the application context, for use as a lazy initializer.
 */
package com.miderex.lightsail.widget

import android.appwidget.AppWidgetManager
import app.vpn.service.VpnApplication

object AppWidgetManagerProvider : () -> AppWidgetManager {

    override fun invoke(): AppWidgetManager =
        AppWidgetManager.getInstance(VpnApplication.appContext!!)

}
