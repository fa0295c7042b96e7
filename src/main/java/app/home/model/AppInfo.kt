/*
 * Describes one app by its id, icon, name, package, proxy flag and used time, all nullable and
 * mutable. An instance can be copied from another AppInfo or built from a database entity. A null
 * source in either case gives an instance with every field null.
 */
package app.home.model

import app.db.entity.AppInfoEntity

data class AppInfo(
        @JvmField var appId: Int?,
        @JvmField var icon: Int?,
        @JvmField var name: String?,
        @JvmField var packageName: String?,
        @JvmField var notUsingProxy: Boolean?,
        @JvmField var usedTime: Int?) {
    constructor(other: AppInfo?) : this(other?.appId, other?.icon, other?.name, other?.packageName,
            other?.notUsingProxy, other?.usedTime)
    /**
     * The entity's appName becomes name, and the other fields map across by the same names.
     */
    constructor(other: AppInfoEntity?) : this(other?.appId, other?.icon, other?.appName,
            other?.packageName, other?.notUsingProxy, other?.usedTime)

    /**
     * Name and notUsingProxy are not compared, so two apps that differ only in those fields are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AppInfo

        if (appId != other.appId) return false
        if (icon != other.icon) return false
        if (packageName != other.packageName) return false
        if (usedTime != other.usedTime) return false

        return true
    }

    /**
     * Combines the same four fields as equals, counting a null as 0, so equal objects always get
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = appId ?: 0
        result = 31 * result + (icon ?: 0)
        result = 31 * result + (packageName?.hashCode() ?: 0)
        result = 31 * result + (usedTime ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppInfo(id=$appId, icon=$icon, name=$name, packageName=$packageName, " +
                "notUsingProxy=$notUsingProxy, usedTime=$usedTime)"
    }
}
