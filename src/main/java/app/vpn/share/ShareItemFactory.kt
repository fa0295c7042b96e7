/*
 * Builds fixed AppInfo entries for email, copy link and more actions, each with a distinct
 * negative appId, no icon or package, and zero used time.
 */
package app.vpn.share

import android.content.Context

class ShareItemFactory {

    /**
     * Since icon, packageName and usedTime match across these entries, only appId tells them apart
     * under equals.
     */
    fun createEmailItem(context: Context) = AppInfo(
        appId = -2020,
        icon = null,
        appName = "Email",
        packageName = null,
        notUsingProxy = false,
        usedTime = 0
    )

    fun createCopyLinkItem(context: Context) = AppInfo(
        appId = -2021,
        icon = null,
        appName = "Copy Link",
        packageName = null,
        notUsingProxy = false,
        usedTime = 0
    )

    fun createMoreItem(context: Context) = AppInfo(
        appId = -2022,
        icon = null,
        appName = "More",
        packageName = null,
        notUsingProxy = false,
        usedTime = 0
    )
}
