/*
 * Gathers device details used by requests: country and MCC from telephony, the board platform
 * property, the advertising id and a derived device id. The advertising id and network operator
 * are cached in memory for the life of the process. The board platform is cached both in memory
 * and in preferences. The device id is read from and saved to preferences only when persist is
 * true. "100000" is the fallback operator value whenever telephony yields nothing.
 */
package app.net.params

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.analysis.AnalyticsLogger
import app.analysis.GaidReadyLambda
import app.ads.asBlock
import app.datasource.AdStateStore
import app.datasource.PreferencesKeys
import app.datasource.SetBoardPlatformAction2
import app.datasource.SetUuidCoroutine
import app.datasource.MappedStringFlow4
import app.vpn.service.BaseApplication
import app.util.AppUtils.md5
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.UUID

@SuppressLint("HardwareIds")
object DeviceInfo {


	/**
	 * Cached on first success.
	 */
	var advertisingId: String? = null
	/**
	 * Once set, the value is never read again, so a later operator change is not seen.
	 */
	@JvmField
	var networkOperator: String? = null
	/**
	 * Null means not yet resolved. A missing property is stored as "", which is not null, so the
	 * lookup is not retried.
	 */
	private var boardPlatform: String? = null

	fun getAndroidId(): String? {
		val context = BaseApplication.appContext
		return Settings.System.getString(context?.contentResolver, "android_id")
	}

	/**
	 * Lookup order is memory, then preferences, then getprop. The save is launched without
	 * waiting, so the return does not depend on the write.
	 */
	suspend fun getBoardPlatform(): String? {
		if (boardPlatform != null) {
			return boardPlatform
		}
		boardPlatform = PreferencesKeys.getBoardPlatform()
		if (boardPlatform != null) {
			return boardPlatform
		}
		boardPlatform = getSystemProperty("ro.board.platform")
		val platform = boardPlatform ?: ""
		PreferencesKeys.launch { SetBoardPlatformAction2(platform)() }
		return boardPlatform
	}

	fun countryCode(): String = getCountryCode()

	// Country from the SIM's mobile country code, else from the default locale
	fun getCountryCode(): String {
		val country = Locale.getDefault().country
		// Uppercasing with Locale.ENGLISH keeps the result independent of the user's locale rules.
		var countryCode = country.uppercase(Locale.ENGLISH)
		val simOperator = getSimOperator()
		// For example, SIM operator "40445" gives MCC 404 and "IN". A non-numeric prefix or an
		// unlisted MCC keeps the locale country.
		if (simOperator != "100000" && !TextUtils.isEmpty(simOperator) && simOperator.length >= 3) {
			val mcc = simOperator.substring(0, 3).toIntOrNull() ?: return countryCode
			countryCode = when (mcc) {
				234, 235 -> "GB"
				420 -> "SA"
				421 -> "YE"
				440, 441 -> "JP"
				602 -> "EG"
				603 -> "DZ"
				204 -> "NL"
				208 -> "FR"
				246 -> "LT"
				255 -> "UA"
				260 -> "PL"
				262 -> "DE"
				286 -> "TR"
				410 -> "PK"
				414 -> "MM"
				418 -> "IQ"
				424 -> "AE"
				429 -> "NP"
				432 -> "IR"
				470 -> "BD"
				510 -> "ID"
				515 -> "PH"
				525 -> "SG"
				621 -> "NG"
				in 310..316 -> "US"
				404, 405, 406 -> "IN"
				else -> countryCode
			}
		}
		return countryCode
	}

    fun getAdvertisingId(context: Context): String? {
        // A failed lookup leaves advertisingId null so the next call retries.
        if (advertisingId == null) {
            try {
                // On the main thread the library throws, the catch swallows it, and the result
                // stays null.
                advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (ignored: Exception) {
            }
        }
        return advertisingId
    }

	fun getLocale(): String = Locale.getDefault().toString()

    /**
     * The SIM operator is preferred and the network operator is the fallback. The first three
     * characters are kept, so "310260" gives "310" and "42" stays "42". The result is null when
     * both sources are unavailable.
     */
    fun getMcc(): String? {
        var mcc = getSimOperator()
        if (mcc == "100000" || TextUtils.isEmpty(mcc)) {
            mcc = getNetworkOperator()
        }
        if (mcc != "100000" && !TextUtils.isEmpty(mcc)) {
            return mcc.substring(0, if (mcc.length < 3) mcc.length else 3)
        }
        return null
    }

    fun getNetworkOperator(): String {
        // Unlike getSimOperator, an exception here is not caught.
        if (networkOperator == null) {
            networkOperator =
                (AdStateStore.context.getSystemService("phone") as TelephonyManager).networkOperator
        }
		if (networkOperator == null) {
			networkOperator = "100000"
		}
		return networkOperator ?: "100000"
    }

    /**
     * Any Throwable, or a null operator, becomes "100000".
     */
    fun getSimOperator(): String {
        return try {
            (AdStateStore.context.getSystemService("phone") as TelephonyManager).simOperator
                ?: "100000"
        } catch (ignored: Throwable) {
            null
        } ?: "100000"
    }

	/**
	 * Runs the getprop command and returns the first line of its output. It returns "" on an
	 * IOException or when there is no output. Any other Throwable is rethrown after the reader is
	 * closed.
	 */
	fun getSystemProperty(propName: String): String {
		var line: String? = ""
		var input: BufferedReader? = null
		try {
			input = BufferedReader(
				InputStreamReader(
					Runtime.getRuntime().exec("getprop $propName").inputStream
				), 1024
			)
			line = input.readLine()
			input.close()
		} catch (ignored: IOException) {
			try {
				input?.close()
			} catch (ignoredClose: IOException) {
			}
			return ""
		} catch (throwable: Throwable) {
			try {
				input?.close()
			} catch (ignored: IOException) {
			}
			throw throwable
		}
		try {
			input?.close()
		} catch (ignored: IOException) {
		}
		return line ?: ""
	}

	// The prefix marks the source: 0 advertising id, 1 Android id, 2 random UUID
	suspend fun getDeviceId(context: Context, persist: Boolean): String {
		var uuid: String? = null
		if (persist) {
			// With persist, a saved id is returned before any lookup.
			uuid = MappedStringFlow4(PreferencesKeys.prefsFlow).first()
		}
		if (uuid != null) {
			return uuid
		}
		var empty: String? = null
		try {
			val adId = getAdvertisingId(context)
			// An id made only of '0' and '-' characters is skipped, so the Android id is tried
			// next.
			if (adId != null && adId.any { it != '0' && it != '-' }) {
				empty = "0" + adId.md5()
			}
			if (persist) {
				// The event reports whether an advertising id was obtained, and it is sent only on
				// persisting calls.
				AnalyticsLogger.launch(block = GaidReadyLambda(adId != null, null).asBlock())
			}
		} catch (ignored: Exception) {
		}
		if (empty == null) {
			val string = Settings.System.getString(context.contentResolver, "android_id")
			if (string != null) {
				empty = "1" + string.md5()
			}
		}
		if (empty == null) {
			// Without persist, this branch yields a different id on each call.
			val uuid2 = UUID.randomUUID().toString()
			empty = "2" + uuid2.md5()
		}
		if (persist) {
			val uuidToSave: String = empty
			// The save is launched without waiting for it to finish.
			PreferencesKeys.launch { SetUuidCoroutine(uuidToSave).run() }
		}
		return empty
	}
}
