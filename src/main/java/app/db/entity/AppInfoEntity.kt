/*
 * Holds one app's id, icon, name, package, proxy-exclusion flag and used time as nullable mutable
 * fields, and acts as a ConfigSource. An instance can be built field by field or copied from an
 * AppInfo, and two instances are equal when all six fields match.
 */
package app.db.entity

import app.remoteconfig.contract.ConfigSource
import app.vpn.share.AppInfo

class AppInfoEntity(
    @JvmField var appId: Int?,
    @JvmField var icon: Int?,
    @JvmField var appName: String?,
    @JvmField var packageName: String?,
    @JvmField var notUsingProxy: Boolean?,
    @JvmField var usedTime: Int?,
) : ConfigSource {

    /**
     * Copies each field from the AppInfo, so a null argument gives an entity whose six fields are
     * all null.
     */
    constructor(appInfo: AppInfo?) : this(
        appInfo?.appId,
        appInfo?.icon,
        appInfo?.appName,
        appInfo?.packageName,
        appInfo?.notUsingProxy,
        appInfo?.usedTime,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppInfoEntity) return false
        if (appId != other.appId) return false
        if (icon != other.icon) return false
        if (appName != other.appName) return false
        if (packageName != other.packageName) return false
        if (notUsingProxy != other.notUsingProxy) return false
        if (usedTime != other.usedTime) return false
        return true
    }

    /**
     * Kotlin's hashCode on a nullable value returns 0 for null, so an all-null entity hashes
     * without throwing; it uses the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = appId.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + notUsingProxy.hashCode()
        result = 31 * result + usedTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppInfoEntity(id=$appId, icon=$icon, name=$appName, packageName=$packageName, notUsingProxy=$notUsingProxy, usedTime=$usedTime)"
    }


}
