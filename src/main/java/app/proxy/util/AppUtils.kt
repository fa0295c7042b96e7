/*
 * Groups helpers used across the VPN app: closing sockets and channels without throwing, dp and
 * dimension scaling, time and speed formatting, numeric IPv4/IPv6 parsing, MD5 hex digests and
 * user serial lookup. Most helpers are independent functions. The mutable state is the lazily
 * cached ConnectivityManager and the tempFiles list.
 */
package app.proxy.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.LocalSocket
import android.os.Build.VERSION.SDK_INT
import android.os.Process
import android.os.UserManager
import android.system.Os
import android.system.OsConstants
import android.util.TypedValue
import lightsail.vpn.free.proxy.unblock.R
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.InetAddress
import java.nio.channels.SelectableChannel
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit

object AppUtils {
    /** The object itself, for callers that reach it as AppUtils.instance. */
    @JvmField val instance: AppUtils = this

    /** The directory of the engine's control sockets (the same as PingConfig.rootDir). */
    fun getDataDir(context: Context): File = context.noBackupFilesDir

    val tempFiles: ArrayList<File> = arrayListOf()
    var connectivityManager: ConnectivityManager? = null

    // Matches a run of eight binary digits
    val binaryByteRegex = Regex("[0-1]{8}")

    /**
     * Closes the socket and discards an IOException; other exceptions still propagate, and source
     * is not read.
     */
    fun LocalSocket.closeSocket(
        source: String
    ) {
        try {
            close()
        } catch (e: IOException) {
        }
    }

    /**
     * Uses the same pattern for NIO channels: an IOException from close is swallowed.
     */
    fun SelectableChannel.closeChannel(
        source: String
    ) {
        try {
            close()
        } catch (e: IOException) {
        }
    }

    /** The same closes in plain call form: AppUtils.closeSocket(socket, tag). */
    @JvmName("closeSocketOf")
    fun closeSocket(socket: LocalSocket, source: String) = socket.closeSocket(source)

    @JvmName("closeChannelOf")
    fun closeChannel(channel: SelectableChannel, source: String) = channel.closeChannel(source)

    fun getNoBackupFilesDir(context: Context): File? =
        context.noBackupFilesDir

    fun dpToPx(
        context: Context,
        dp: Float
    ): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    /**
     * Converts dp to px, divides by density to get dp back, then multiplies by 1.5 on tablets or 3
     * elsewhere. For example, 10 dp gives 15 on a tablet and 30 on a phone at any density.
     */
    fun dpToScaledPx(
        context: Context,
        dp: Float
    ): Float {
        val px = dpToPx(context, dp)
        val scale = context.resources.displayMetrics.density
        val style = if (context.resources.getBoolean(R.bool.is_tablet)) 1.5f else 3f
        return (px / scale) * style
    }

    /**
     * Reads the dimension in px and applies the same density and tablet scaling, so a 16 dp
     * resource gives 24 on tablets and 48 elsewhere.
     */
    fun dimenToScaledDp(
        context: Context,
        dimen: Int
    ): Float {
        val px = context.resources.getDimension(dimen)
        val scale = context.resources.displayMetrics.density
        val style = if (context.resources.getBoolean(R.bool.is_tablet)) 1.5f else 3f
        return (px / scale) * style
    }

    /**
     * Splits the duration into total hours plus the remaining minutes and seconds; 3,725,000 ms
     * formats as "01 : 02 : 05". Hours are not wrapped at 24.
     */
    fun formatHms(milliseconds: Long): String =
        String.format(
            Locale.ENGLISH,
            "%02d : %02d : %02d",
            TimeUnit.MILLISECONDS.toHours(milliseconds),
            TimeUnit.MILLISECONDS.toMinutes(milliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds)),
            TimeUnit.MILLISECONDS.toSeconds(milliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        )

    /**
     * Leaves out the hour field while it is zero, so 125,000 ms gives "02:05" and 3,725,000 ms
     * gives "01:02:05".
     */
    fun formatElapsed(millis: Long): String {
        val h = TimeUnit.MILLISECONDS.toHours(millis)
        val m = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis))
        val s = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        return when {
            h == 0L && m != 0L -> String.format(Locale.ENGLISH, "%02d:%02d", m, s)
            h == 0L && m == 0L -> String.format(Locale.ENGLISH, "%02d:%02d", m, s)
            else -> String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
        }
    }

    /**
     * Double-checked locking on the class object stores the first non-null lookup. A null from
     * getSystemService leaves the cache empty, so the next call looks it up again.
     */
    fun getConnectivityManager(context: Context): ConnectivityManager? {
        if (connectivityManager == null) synchronized(AppUtils::class.java) {
            if (connectivityManager == null) connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        }
        return connectivityManager
    }

    /**
     * Prefers the Int when it is present and falls back to the String, so ("x", 5) gives 5 and
     * ("x", null) gives "x".
     */
    fun Pair<String, Int?>.getValueOrDefault(): Any = second ?: first

    /** The same, for callers that pass the pair (AppUtils.getValueOrDefault(flag)). */
    @JvmName("getValueOrDefaultOf")
    fun getValueOrDefault(pair: Pair<String?, Int?>): Any? = pair.second ?: pair.first
    /**
     * Both screen-size helpers return 0 when context is null.
     */
    fun getScreenHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0
    fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    /**
     * Null or negative speeds give "0". Up to 1,022,976 B/s (999 KiB) the result is whole KB by
     * integer division, so 1,500 B/s shows as "1KB/s". Above that it shows MiB with two decimals,
     * e.g. "2.00MB/s" for 2,097,152 B/s; that format uses the default locale's decimal separator.
     */
    fun formatSpeed(speed: Long?): String {
        var result = "0"
        if (speed != null) {
            if (speed >= 0) {
                if ((speed / 1024f).toDouble() in 0.0..999.0) {
                    result = "${speed / 1024}KB/s"
                } else {
                    result = "${"%.2f".format(speed / 1024f / 1024)}MB/s"
                }
            }
            return result
        }
        return result
    }

    /**
     * Hashes the string's UTF-8 bytes and left-pads the hex, so digests that start with zero bytes
     * still have 32 characters.
     */
    fun String.md5Hex(): String {
        val d = MessageDigest.getInstance("MD5").digest(toByteArray())
        return BigInteger(1, d).toString(16).padStart(32, '0')
    }

    // Numeric address parser for IPv6 on platforms below API 29
    private val inetAddressMethod by lazy {
        if (SDK_INT < 29) InetAddress::class.java.getDeclaredMethod(
            "parseNumericAddress",
            String::class.java
        ).apply { isAccessible = true } else null
    }

    /**
     * Tries IPv4 first, then IPv6. Os.inet_pton returns null for text that is not a numeric
     * address of that family, so hostnames give null.
     */
    fun parseInetAddress(address: String): InetAddress? {
        val parsed = Os.inet_pton(OsConstants.AF_INET, address)

        if (parsed != null) return parsed

        val parsed6 = Os.inet_pton(OsConstants.AF_INET6, address)
        if (parsed6 != null) {
            // Below API 29 the IPv6 text is parsed again through the reflective
            // parseNumericAddress instead of returning the inet_pton result.
            return if (SDK_INT >= 29) {
                parsed6
            } else {
                inetAddressMethod?.invoke(null, address) as? InetAddress
            }
        }
        return null
    }

    /**
     * Returns the serial number UserManager assigns to the user profile the calling process runs
     * under.
     */
    fun getUserSerialNumber(context: Context): Long {
        val userHandle = Process.myUserHandle()
        val userManager = context.getSystemService(Context.USER_SERVICE) as UserManager
        return userManager.getSerialNumberForUser(userHandle)
    }

}
