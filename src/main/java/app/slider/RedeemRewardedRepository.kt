/*
 * Builds a masked device fingerprint and calls the promo API with bounded retries.
 * encodeDeviceInfo puts device properties into a JSON map, XORs each byte with a fixed value,
 * Base64-encodes it URL-safe without padding, and caches the string on the repository.
 * fetchWithRetry and redeemWithRetry share one retry loop: at most three attempts inside a
 * ten-second window, each capped by its own ten-second timeout.
 */
package app.slider

import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import app.datasource.okhttp.DeviceInfo
import app.feedback.api.PromoApi
import app.location.store.PremiumTimeTracker
import app.vpn.service.BaseApplication
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import rewarded.model.RewardedRecord
import rewarded.model.RewardedResult
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.UnknownHostException
import java.nio.charset.Charset

class RedeemRewardedRepository(val api: PromoApi) {
    /**
     * Holds the result of encodeDeviceInfo; an empty value counts as not cached and is rebuilt.
     */
    private var cachedDeviceInfo: String? = null

    companion object {
        @JvmField
        var instance: RedeemRewardedRepository? = null

        @JvmStatic
        fun getInstance(): RedeemRewardedRepository = RedeemRepositoryProvider().getRedeemRepository()
        fun encodeDeviceInfo(repository: RedeemRewardedRepository): String {
            repository.cachedDeviceInfo?.let {
                if (!TextUtils.isEmpty(it)) {
                    return it
                }

            }
            val gson = PremiumTimeTracker.gson

            val objectsMap =  mapOf(
                    "aid" to Settings.System.getString(BaseApplication.appContext?.contentResolver, "android_id"),
                    "rh" to Build.HARDWARE,
                    "rbf" to try {
                        // Reads the first line that getprop prints; a null line or an IOException
                        // when starting the process gives an empty string.
                        Runtime.getRuntime().exec("getprop ro.build.flavor").run {
                            BufferedReader(InputStreamReader(this.inputStream), 1024).use { it.readLine() }
                        } ?: ""
                    } catch (e: IOException) {
                        ""
                    },
                    "rpm" to Build.MODEL,
                    "rpmf" to Build.MANUFACTURER,
                    "rpb" to Build.BOARD,
                    "rbp" to DeviceInfo.boardPlatform,
                    "gvb" to try {
                        Runtime.getRuntime().exec("getprop gsm.version.baseband").run {
                            BufferedReader(InputStreamReader(this.inputStream), 1024).use { it.readLine() }
                        } ?: ""
                    } catch (e: IOException) {
                        ""
                    }
            )

            val jsonBytes = gson.toJson(
                objectsMap,
                object : TypeToken<Map<String, String?>>() {}.type
            ).toByteArray()

            // every byte is XOR-masked before the Base64 encoding
            val num =  76
            val bottomBar = jsonBytes.map { (num xor it.toInt()).toByte() }.toByteArray()


            // Padding is stripped after encoding, so a 5-byte input encodes to 8 characters ending
            // in '=' and is kept as 7.
            val encodedDeviceInfo = String(Base64.encode(bottomBar, Base64.NO_WRAP or Base64.URL_SAFE), Charset.forName("utf-8")).replace(
                "=",
                ""
            )

            repository.cachedDeviceInfo = encodedDeviceInfo
            return encodedDeviceInfo
        }
    }

    suspend fun fetchWithRetry(): RewardedRecord? {
        val startTime = System.currentTimeMillis()

        var n = 1
        var t = System.currentTimeMillis()
        var retrow: Exception? = null
        var result: RewardedRecord? = null

        // The loop ends after three attempts, or once a failed attempt ends past the ten-second
        // window, since t is refreshed only after a failure; a first attempt that runs its full 10
        // s timeout leaves no retry.
        while (n <= 3 && t <= startTime + 1000 * 10) {
            // retrow keeps the last exception, so after an UnknownHostException the wait is 2 s
            // before the second attempt and 3 s before the third; other exceptions wait 1 s.
            if (retrow is UnknownHostException)
                delay(1000L * n)
            else if (retrow != null)
                delay(1000L)
            try {
                // A timeout throws TimeoutCancellationException, an Exception, so it is caught
                // below and counted as a failed attempt.
                result = withTimeout(1000 * 10) {
                    ApiGetRewardsLambda(this@RedeemRewardedRepository)
                }
            } catch (e: Exception) {
                retrow = e
            }

            if (result != null) {
                break
            } else {
                n++
                t = System.currentTimeMillis()
            }
        }

        // Null when no attempt produced a result.
        return result
    }

    /**
     * Uses the same retry rules as fetchWithRetry, but sends promoCode for verification.
     */
    suspend fun redeemWithRetry(promoCode:String): RewardedResult? {
        val startTime = System.currentTimeMillis()

        var n = 1
        var t = System.currentTimeMillis()
        var retrow: Exception? = null
        var result: RewardedResult? = null

        while (n <= 3 && t <= startTime + 1000 * 10) {
            if (retrow is UnknownHostException)
                delay(1000L * n)
            else if (retrow != null)
                delay(1000L)
            try {
                result = withTimeout(1000 * 10) {
                    ApiVerifyPromoCodeLambda(this@RedeemRewardedRepository,promoCode)
                }
            } catch (e: Exception) {
                retrow = e
            }

            if (result != null) {
                break
            } else {
                n++
                t = System.currentTimeMillis()
            }
        }

        return result
    }
}
