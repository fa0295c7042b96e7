package app.slider

import android.content.pm.PackageManager
import app.home.repository.AppsRepository
import app.vpn.service.BaseApplication
import app.vpn.share.AppInfo

/**
 * The share target for one package, as ShareRepository lists it: id is the package name's hash
 * (as in loadInstalledApps), icon and label come from the installed application. A package that is
 * not installed gives an AppInfo whose icon is null, which ShareRepository leaves out; so does the
 * null that sharePackages holds when the device has no default SMS app.
 */
fun AppsRepository.getApp(packageName: String?): AppInfo {
    val packageManager = BaseApplication.packageManager
    val info = try {
        packageName?.let { packageManager?.getApplicationInfo(it, 0) }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
    return AppInfo(
        packageName.hashCode(),
        info?.icon,
        info?.loadLabel(packageManager!!)?.toString(),
        packageName,
        false,
        0
    )
}
