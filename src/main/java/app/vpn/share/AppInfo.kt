/*
 * Mutable model of an app entry, copied from another AppInfo or an AppInfoEntity, with a null
 * source giving all-null fields. Equality and hashing use appId, icon, packageName and usedTime
 * only, so appName or notUsingProxy changes leave set and map lookups unchanged.
 */
package app.vpn.share

import app.db.entity.AppInfoEntity
import app.remoteconfig.contract.ConfigSource

class AppInfo (
    var appId: Int?,
    var icon: Int?,
    var appName: String?,
    var packageName: String?,
    var notUsingProxy: Boolean?,
    var usedTime: Int?
) : ConfigSource {

    constructor(app: AppInfo?) : this(app?.appId, app?.icon, app?.appName, app?.packageName, app?.notUsingProxy, app?.usedTime)

    constructor(app: AppInfoEntity?) : this(app?.appId, app?.icon, app?.appName, app?.packageName, app?.notUsingProxy, app?.usedTime)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals an AppInfo.
        if (javaClass != other?.javaClass) return false
        other as AppInfo

        if (appId != other.appId) return false
        if (icon != other.icon) return false
        if (packageName != other.packageName) return false
        if (usedTime != other.usedTime) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0; appId 1 with icon null gives 31 after the next step.
        var result = appId ?: 0
        result = result * 31 + (icon ?: 0)
        result = result * 31 + (packageName?.hashCode() ?: 0)
        result = result * 31 + (usedTime ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppInfo(id=$appId, icon=$icon, name=$appName, packageName=$packageName, notUsingProxy=$notUsingProxy, usedTime=$usedTime)"
    }


    companion object {
        /**
         * Shared factory for the fixed share entries.
         */
        val factory = ShareItemFactory()
    }
}
