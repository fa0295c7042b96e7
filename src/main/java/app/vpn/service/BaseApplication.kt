/*
 * Keeps process-wide static handles to the application context and the default SharedPreferences,
 * assigned in onCreate, and exposes them under several accessor names. Reading preferences before
 * onCreate throws UninitializedPropertyAccessException because it is lateinit. Accessors using
 * appContext!! throw NullPointerException at that point, while the nullable ones return null. The
 * manager fields start as null.
 */
package app.vpn.service

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import java.io.File

abstract class BaseApplication: Application() {

    public companion object {
        lateinit var preferences: SharedPreferences
        public var connectivityManager: ConnectivityManager? = null
        public var telephonyManager: TelephonyManager? = null
        public var packageManager: PackageManager? = null
        public var notificationManager: NotificationManager? = null
        @SuppressLint("StaticFieldLeak")
        public var appContext: Context? = null

        /** The same context under the names other callers use. */
        fun ctx(): Context? = appContext

        fun getContext(): Context? = appContext

        fun getInstance(): Context? = appContext

        val pref: SharedPreferences
            get() = preferences

        fun getPrefs(): SharedPreferences = preferences

        /** The directory of the engine's control sockets and processes (as PingConfig.rootDir). */
        fun getRootDir(): File = appContext!!.noBackupFilesDir

        /**
         * Nullable counterpart of getRootDir: yields null instead of throwing when appContext is
         * unset.
         */
        val noBackupFilesDir: File?
            get() = appContext?.noBackupFilesDir

        fun getPackageInfo(packageName: String): PackageInfo = appContext!!.packageManager.getPackageInfo(packageName, 0)
        /**
         * JvmName is needed because the appContext, packageManager and preferences properties
         * already compile to JVM getters with these names, and without it the declarations would
         * clash.
         */
        @JvmName("appContextOf") fun getAppContext(): Context? = appContext
        @JvmName("packageManagerOf") fun getPackageManager(): PackageManager? = packageManager
        @JvmName("preferencesOf") fun getPreferences(): SharedPreferences = preferences
        fun connectivityManager(): ConnectivityManager? = connectivityManager
    }
    /**
     * Android calls this before creating any activity, service or receiver, so those components
     * can read the companion values.
     */
    override fun onCreate() {
        super.onCreate()
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        appContext = this
    }
}
