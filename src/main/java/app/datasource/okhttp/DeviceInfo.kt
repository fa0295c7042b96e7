/*
 * Collects device identifiers and carrier details in a singleton object, caching each value in
 * memory after the first lookup. The board platform and uuid check shared preferences before
 * computing anything, and uuid writes its result back there so it stays the same across restarts.
 * The country code and mcc come from TelephonyManager, with the default locale or null used when
 * no operator is known. System properties are read by running getprop as a shell process.
 */
package app.datasource.okhttp

import android.annotation.SuppressLint
import android.provider.Settings
import android.text.TextUtils
import app.vpn.service.BaseApplication
import app.util.AppUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID

object DeviceInfo {
    private var cachedUuid: String? = null
    private var platform: String? = null
    private var cachedNetworkOperator: String? = null

    /**
     * Order is memory cache, then the board_platform preference, then getprop. An empty getprop
     * result is cached as well, because getSystemProperty returns an empty string rather than
     * null, so later calls never retry.
     */
    val boardPlatform: String?
        get() {
            if (platform != null) {
                return platform
            }

            val context = BaseApplication.appContext
            platform = BaseApplication.preferences.getString("board_platform", null)
            if (platform != null) {
                return platform
            }

            platform = getSystemProperty("ro.board.platform")
            return platform
        }

    // Country from the SIM's mobile country code, falling back to the default locale
    val countryCode: String
        get() {
            // The locale country stays unless the SIM operator's first three digits match a listed
            // code; for example simOperator 310260 gives 310 and so US, while a non-numeric or
            // unlisted prefix keeps the locale value.
            var countryCode = Locale.getDefault().country.uppercase(Locale.ENGLISH)
            val telephonyManager = BaseApplication.telephonyManager
            // A missing TelephonyManager or SIM operator maps to the same unknown marker, which
            // skips the lookup.
            val operator = telephonyManager?.simOperator ?: "100000"
            if (operator != "100000" && !TextUtils.isEmpty(operator) && operator.length >= 3) {
                val mcc = operator.substring(0, 3)
                when (mcc.toIntOrNull()) {
                    310, 311, 312, 313, 314, 315, 316 -> countryCode = "US"
                    404, 405, 406 -> countryCode = "IN"
                    234, 235 -> countryCode = "GB"
                    602 -> countryCode = "EG"
                    603 -> countryCode = "DZ"
                    255 -> countryCode = "UA"
                    510 -> countryCode = "ID"
                    515 -> countryCode = "PH"
                    525 -> countryCode = "SG"
                    621 -> countryCode = "NG"
                    208 -> countryCode = "FR"
                    262 -> countryCode = "DE"
                    246 -> countryCode = "LT"
                    410 -> countryCode = "PK"
                    470 -> countryCode = "BD"
                    414 -> countryCode = "MM"
                    432 -> countryCode = "IR"
                    418 -> countryCode = "IQ"
                    286 -> countryCode = "TR"
                    424 -> countryCode = "AE"
                    420 -> countryCode = "SA"
                    421 -> countryCode = "YE"
                    429 -> countryCode = "NP"
                    440, 441 -> countryCode = "JP"
                    260 -> countryCode = "PL"
                    204 -> countryCode = "NL"
                }
            }
            return countryCode
        }

    val mcc: String?
        get() {
            val operator = networkOperator
            // A known operator must have at least three characters for substring to succeed;
            // 310260 yields 310.
            return if (operator == "100000" || TextUtils.isEmpty(operator)) null else operator.substring(0, 3)
        }

    // MCC+MNC of the registered network, "100000" when unknown
    private val networkOperator: String
        get() {
            // The operator is read once; a null read is replaced by the unknown marker so the
            // lookup is not repeated, and later network changes are not reflected.
            if (cachedNetworkOperator == null) {
                val telephonyManager = BaseApplication.telephonyManager
                cachedNetworkOperator = telephonyManager?.networkOperator
            }

            if (cachedNetworkOperator == null) cachedNetworkOperator = "100000"
            return cachedNetworkOperator ?: "100000"
        }

    // Prefix tells the source: 0 advertising id, 1 android id, 2 random
    @get:SuppressLint("HardwareIds")
    val uuid: String
        get() {
            // Lookup order is memory, then the uuid preference, then the three sources in prefix
            // order; each computed value is stored in preferences.
            if (cachedUuid != null) return cachedUuid ?: ""

            val context = BaseApplication.appContext
            cachedUuid = BaseApplication.preferences.getString("uuid", null)
            if (cachedUuid != null) return cachedUuid ?: ""

            try {
                if (context != null) {
                    // Any exception from the ad id lookup falls through to the Android id, as does
                    // a user who limits ad tracking.
                    val adId = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    val adIdStr = adId.id
                    if (adIdStr != null && !adId.isLimitAdTrackingEnabled) {
                        cachedUuid = "0" + AppUtils.run { adIdStr.md5() }
                        BaseApplication.preferences.edit().putString("uuid", cachedUuid).apply()
                        return cachedUuid!!
                    }
                }
            } catch (e: Exception) {
                // ignore
            }

            val androidId = Settings.System.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
            if (androidId != null) {
                cachedUuid = "1" + AppUtils.run { androidId.md5() }
                BaseApplication.preferences.edit().putString("uuid", cachedUuid).apply()
                return cachedUuid!!
            }

            // A random id is stable only because it is saved to preferences.
            val randomUuid = UUID.randomUUID().toString()
            cachedUuid = "2" + AppUtils.run { randomUuid.md5() }
            BaseApplication.preferences.edit().putString("uuid", cachedUuid).apply()
            return cachedUuid!!
        }

    /**
     * Returns the first line getprop prints, or an empty string on an IO error or when there is no
     * output.
     */
    fun getSystemProperty(propName: String): String {
        val line: String?
        var input: BufferedReader? = null

        try {
            val p = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            line = input.readLine()
            input.close()
        } catch (ex: IOException) {
            return ""
        } finally {
            try {
                // The second close covers the path where readLine threw before the first close
                // ran.
                input?.close()
            } catch (e: IOException) {
                // ignore
            }
        }

        return line ?: ""
    }
}
