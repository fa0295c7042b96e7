package app.home.repository

import app.proxy.util.AppUtils

/** Elapsed connection time as mm:ss or hh:mm:ss (AppUtils.formatElapsed). */
fun Long.formatElapsed(): String = AppUtils.formatElapsed(this)
