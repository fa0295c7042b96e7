/*
 * Gives access to app-wide Android objects kept as static fields on BaseApplication. The
 * connectivity, notification, package and telephony getters all follow one pattern: read the
 * cached field, and only when it is null take a lock on the BaseApplication class, check again,
 * fetch the object from the application context and store it for later callers. Preferences are
 * never fetched here and must already be assigned elsewhere. getPackageInfo skips these caches and
 * asks the context's package manager directly.
 */
package app.vpn.service

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import java.io.File

class SystemServices {

    val context: Context?
        get() = BaseApplication.appContext

    /**
     * Safe calls and a safe cast here mean a missing appContext yields null; the notification,
     * package and telephony getters use !! instead and throw in that case.
     */
    val connectivityManager: ConnectivityManager?
        get() = BaseApplication.connectivityManager ?: synchronized(BaseApplication::class.java) {
            BaseApplication.connectivityManager ?: (BaseApplication.appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.also {
                BaseApplication.connectivityManager = it
            }
        }

    val noBackupFilesDir: File?
        get() = BaseApplication.appContext?.noBackupFilesDir

    val notificationManager: NotificationManager?
        get() = BaseApplication.notificationManager ?: synchronized(BaseApplication::class.java) {
            BaseApplication.notificationManager ?: (BaseApplication.appContext!!.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                BaseApplication.notificationManager = this
            }
        }

    val packageManager: PackageManager?
        get() = BaseApplication.packageManager ?: synchronized(BaseApplication::class.java) {
            BaseApplication.packageManager ?: BaseApplication.appContext!!.applicationContext.packageManager.also {
                BaseApplication.packageManager = it
            }
        }

    /**
     * Throws UninitializedPropertyAccessException while BaseApplication.preferences is still null,
     * so callers must run after it is assigned.
     */
    val preferences: SharedPreferences
        get() = BaseApplication.preferences
            ?: throw UninitializedPropertyAccessException("lateinit property pref has not been initialized")

    val telephonyManager: TelephonyManager?
        get() = BaseApplication.telephonyManager ?: synchronized(BaseApplication::class.java) {
            BaseApplication.telephonyManager ?: (BaseApplication.appContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).also {
                BaseApplication.telephonyManager = it
            }
        }

    fun getPackageInfo(packageName: String): PackageInfo {
        val context = BaseApplication.appContext ?: throw NullPointerException()

        val pm = context.packageManager ?: throw NullPointerException()

        val flags = if (Build.VERSION.SDK_INT >= 28) {
            // Corresponds to PackageManager.GET_SIGNING_CERTIFICATES
            0x8000000 // 134217728
        } else {
            // Corresponds to PackageManager.GET_SIGNATURES
            64
        }

        // Any null on the way becomes a NullPointerException, while PackageManager.getPackageInfo
        // itself throws NameNotFoundException for a package that is not installed.
        return pm.getPackageInfo(packageName, flags) ?: throw NullPointerException()
    }
}
