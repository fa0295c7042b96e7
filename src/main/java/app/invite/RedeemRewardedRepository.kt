package app.invite

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import app.datasource.AdStateStore
import app.datasource.ServiceLocator
import app.location.LocationRepository
import app.net.params.DeviceInfo
import app.redeem.api.RewardsService
import com.google.gson.reflect.TypeToken
import com.miderex.lightsail.activities.model.RewardedRecord
import com.miderex.lightsail.activities.model.RewardedResult
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.UnknownHostException
import kotlin.experimental.xor
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

class RedeemRewardedRepository(val api: RewardsService) {

    /**
     * Holds the last encoded device string so later calls skip the property reads and the shell
     * command; a null or empty value forces a rebuild.
     */
    private var cachedParams: String? = null

    companion object {

        private val TAG: String = RedeemRewardedRepository::class.java.simpleName

        private var sInstance: RedeemRewardedRepository? = null


        /**
         * Checks once without locking and again inside the lock, so later calls skip
         * synchronization and concurrent first callers build only one instance.
         */
        fun getInstance(): RedeemRewardedRepository {
            // double-check idiom
            if (sInstance == null) {
                synchronized(LocationRepository::class.java) {
                    if (sInstance == null) {
                        val api = ServiceLocator.resolve(RewardsService::class.java)
                        sInstance = RedeemRewardedRepository(api)
                    }
                }
            }
            return sInstance!!
        }
    }


    private val encryptionKey = 76
    suspend fun encodeDeviceParams(): String {
        if (!TextUtils.isEmpty(cachedParams)) {
            return cachedParams!!
        }
        val gson = AdStateStore.gson
        val deviceProps = HashMap<String, Any?>()
        deviceProps["aid"] = DeviceInfo.getAndroidId()
        deviceProps["rh"] = Build.HARDWARE
        deviceProps["rbf"] = DeviceInfo.getSystemProperty("ro.build.flavor")
        deviceProps["rpm"] = Build.MODEL
        deviceProps["rpmf"] = Build.MANUFACTURER
        deviceProps["rpb"] = Build.BOARD
        deviceProps["rbp"] = DeviceInfo.getBoardPlatform()
        deviceProps["gvb"] = readBaseband()
        var json = gson.toJson(deviceProps, object : TypeToken<HashMap<String, Any>>() {}.type)
        val jsonBytes: ByteArray = json.toByteArray()
        // Each byte is XORed with the low byte of encryptionKey; applying the same XOR a second
        // time restores the original JSON bytes.
        for (i in jsonBytes.indices) {
            jsonBytes[i] = (jsonBytes[i] xor encryptionKey.toByte()).toByte()
        }
        var encoded: ByteArray = Base64.encode(jsonBytes, 10)
        // Removes Base64 padding, e.g. 10 input bytes encode to 16 characters ending in two '='
        // and are returned as 14.
        json = String(encoded).replace("=", "")
        cachedParams = json
        return json
    }

    /**
     * Runs the getprop shell command for the baseband property and returns its first output line,
     * or an empty string when there is no output or reading throws IOException.
     */
    private fun readBaseband(): String {
        val property = "gsm.version.baseband"
        var reader: BufferedReader? = null
        try {
            val inp = Runtime.getRuntime().exec("getprop $property").inputStream
            reader = BufferedReader(InputStreamReader(inp), 1024)
            val baseband = reader.readLine()
            reader.close()
            return baseband ?:""
        } catch (e: IOException) {
            return ""
        }finally {
            try {
                reader?.close()
            }catch (ignored:IOException){

            }
        }
    }

    /**
     * Returns the first non-null record, or null once attempts or time run out; an exception from
     * an attempt, including the withTimeout cancellation, is caught and only chooses the next
     * delay.
     */
    suspend fun redeemRecordWithRetry():RewardedRecord?{
        var retryCount = 1;
        val startTime = System.currentTimeMillis()
        var exception: Exception? = null
        var result: RewardedRecord? = null

        // Time is checked only before an attempt, so a first attempt that runs into its ten-second
        // timeout leaves no window for a second one.
        while(retryCount <= 3 && System.currentTimeMillis() <= startTime + 10000){
            // After an unknown-host failure the wait grows with the attempt number, 2 s before the
            // second attempt and 3 s before the third; other failures wait 1 s, and a null result
            // without an exception leaves the next attempt undelayed.
            if (exception is UnknownHostException) {
                delay(1000 * retryCount.toLong())
            } else if (exception != null) {
                delay(1000)
            }
            result = try {
                withTimeout(10000) { ApiGetRewardsCoroutine(this@RedeemRewardedRepository) }
            } catch (e: java.lang.Exception) {
                exception = e
                null
            }

            if (result != null) {
                return result
            }
            retryCount++
        }
        return result
    }

    /**
     * Follows the same retry and timing rules as redeemRecordWithRetry, passing the same promoCode
     * to every attempt.
     */
    suspend fun redeemResultWithRetry(promoCode:String): RewardedResult? {
        var retryCount = 1;
        val startTime = System.currentTimeMillis()
        var exception: Exception? = null
        var result: RewardedResult? = null

        while(retryCount <= 3 && System.currentTimeMillis() <= startTime + 10000){
            if (exception is UnknownHostException) {
                delay(1000 * retryCount.toLong())
            } else if (exception != null) {
                delay(1000)
            }
            result = try {
                withTimeout(10000) { ApiVerifyPromoCodeCoroutine(this@RedeemRewardedRepository, promoCode) }
            } catch (e: java.lang.Exception) {
                exception = e
                null
            }

            if (result != null) {
                return result
            }
            retryCount++
        }
        return result
    }

}
