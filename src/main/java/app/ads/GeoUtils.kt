package app.ads

import app.datasource.okhttp.DeviceInfo

/** The device's own country, reported for an ad seen with the VPN off. */
object GeoUtils {
    fun getShortCountryName(): String = DeviceInfo.countryCode
}
