/*
 * Stateless helpers: numeric IP parsing that falls back to a hidden InetAddress method before
 * Android Q, duration and transfer-rate formatting, dimension scaling tied to a tablet flag
 * resource, MD5 hex hashing, and a map get-or-compute that adapts to the API level. The only
 * shared state is the lazily resolved reflective method, which only parseInetAddress uses.
 */
package app.util

import android.content.Context
import android.os.Build
import android.system.Os
import android.system.OsConstants
import android.util.TypedValue

import java.lang.reflect.Method
import java.math.BigInteger
import java.net.InetAddress
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit

import lightsail.vpn.free.proxy.unblock.R

object AppUtils {

    /**
     * Resolved by reflection on first access and cached after that, so the lookup runs only when a
     * pre-Q IPv6 parse needs it.
     */
    val parseNumericAddress: Method by lazy(::lookupParseNumericAddressMethod)


    fun Pair<String, Int>.getFlag(): Any = second ?: first

    fun parseInetAddress(hostName: String?): InetAddress? {
        // IPv4 is tried first. inet_pton yields null for text that is not a literal of that
        // family, so a name that is neither kind returns null without any DNS lookup.
        var address = Os.inet_pton(OsConstants.AF_INET, hostName)
        if (address == null) {
            address = Os.inet_pton(OsConstants.AF_INET6, hostName) ?: return null

            // Before Android Q, IPv6 addresses are parsed through the hidden InetAddress.parseNumericAddress
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                address = parseNumericAddress.invoke(null, hostName) as InetAddress
            }
        }

        return address
    }

    fun formatTime(durationInMillis: Long): String {
        // Each unit keeps what remains after the larger ones. For 3,725,000 ms that is 1 hour, 62
        // − 60 = 2 minutes and 3725 − 3720 = 5 seconds, giving 01:02:05. Below an hour the hours
        // field is dropped, so 125,000 ms gives 02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(
                durationInMillis
            )
        )
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    durationInMillis
                )
            )

        return when {
            hours == 0L && minutes != 0L -> String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
            hours == 0L && minutes == 0L -> String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
            else -> String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
        }
    }

    fun <K, V> MutableMap<K, V>.computeIfAbsentCompat(key: K, value: () -> V): V {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FunctionAdapter ignores the key that computeIfAbsent passes in and only runs the
            // supplier.
            computeIfAbsent(key, FunctionAdapter(value))
        } else {
            get(key) ?: value().also { set(key, it) }
        }
    }

    fun scaleDimension(context: Context, px: Float): Float {
        // Converting dp to px and then dividing by density returns the input unchanged. The result
        // is px times 3.0, or 1.5 on tablets, so 10 gives 30, or 15.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            px,
            context.resources.displayMetrics
        ) / context.resources.displayMetrics.density *
                (if (context.resources.getBoolean(R.bool.is_tablet)) 1.5f else 3.0f)
    }

    fun Context?.getScreenWidth(): Int {
        // A null context gives 0.
        return this?.resources?.displayMetrics?.widthPixels ?: 0
    }

    fun convertDpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }

    fun formatTimeCCD(durationInMillis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(
                durationInMillis
            )
        )
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    durationInMillis
                )
            )

        // Hours always appear, even when zero, with spaces around each colon: 125,000 ms gives 00
        // : 02 : 05.
        return String.format(Locale.ENGLISH, "%02d : %02d : %02d", hours, minutes, seconds)
    }

    fun getDimension(context: Context, id: Int): Float {
        // getDimension returns pixels, so dividing by density yields dp, which is then scaled as
        // in scaleDimension.
        return context.resources.getDimension(id) / context.resources.displayMetrics.density *
                (if (context.resources.getBoolean(R.bool.is_tablet)) 1.5f else 3.0f)
    }

    fun String.md5(): String {
        val digest = MessageDigest.getInstance("MD5")
        val hashBytes = digest.digest(toByteArray())
        // Signum 1 keeps the value non-negative. toString drops leading zero digits, and padStart
        // restores them to the full 32 hex characters.
        val bigInt = BigInteger(1, hashBytes)
        val hex = bigInt.toString(16)
        return hex.padStart(32, '0')
    }

    fun formatLongTime(durationInMillis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(durationInMillis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(durationInMillis) - TimeUnit.HOURS.toMinutes(
            TimeUnit.MILLISECONDS.toHours(
                durationInMillis
            )
        )
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(durationInMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    durationInMillis
                )
            )
        // 65,000 ms gives 1min 5s and 5,000 ms gives 5s, with no zero-padding.
        val outPut = when {
            hours == 0L && minutes != 0L -> String.format(Locale.ENGLISH, "%dmin %ds", minutes, seconds)
            hours == 0L && minutes == 0L -> String.format(Locale.ENGLISH, "%ds", seconds)
            else -> String.format(Locale.ENGLISH, "%dh %dmin %ds", hours, minutes, seconds)
        }
        return outPut
    }

    fun formatBytes(bytes: Long?): String {
        // Null or negative input yields "0" with no unit.
        return if (bytes != null) {
            if (bytes >= 0) {
                val kilobytes = bytes / 1024.0F
                // Under the bound, the rate is printed as whole kilobytes by integer division, so
                // 512,000 bytes gives 500KB/s. Above 999 KB, even at 999.5, it switches to
                // megabytes with two decimals, so 2,097,152 bytes gives 2.00MB/s.
                if (kilobytes in 0f..999f) {
                    "${bytes / 1024}KB/s"
                } else {
                    val megaBytes = bytes / 1024.0f / 1024
                    // This call uses the default locale, so the decimal separator may be a comma.
                    val formattedMBps = String.format("%.2f", megaBytes)
                    "${formattedMBps}MB/s"
                }
            } else {
                "0"
            }

        } else {
            "0"
        }

    }
}
