package app.ads

import android.content.Context
import android.content.SharedPreferences
import app.datasource.AdStateStore
import app.vpn.service.BaseApplication

/*
 * The Java-style names the ad classes read the app's handles under: the two DeviceInfo objects
 * (one has the property countryCode, the other the function getCountryCode), BaseApplication's
 * preferences as getPref() and its context, AdStateStore's context as getContext() (the companion
 * itself has pref and getContext()).
 */

fun app.datasource.okhttp.DeviceInfo.getCountryCode(): String = countryCode

val app.net.params.DeviceInfo.countryCode: String get() = getCountryCode()

fun AdStateStore.getContext(): Context = context

fun BaseApplication.Companion.getPref(): SharedPreferences = preferences

@get:JvmName("contextOf")
val BaseApplication.Companion.context: Context get() = appContext!!
